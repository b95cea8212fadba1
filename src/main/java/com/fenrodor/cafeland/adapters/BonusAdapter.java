/*
 * Binds a list of Bonus items to rows that show a title, a time and an image loaded with Glide.
 * Tapping a row opens the bonus link in whichever app handles it. The adapter holds the list
 * reference until reloadData replaces it and tells the RecyclerView to rebind every row. A null
 * list shows no rows.
 */
package com.fenrodor.cafeland.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.fenrodor.cafeland.Bonus;
import com.fenrodor.cafeland.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

public class BonusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater layoutInflater;

    private Context context;
    /**
     * Can be null, for example when the server response had no body; getItemCount guards against
     * that.
     */
    private ArrayList<Bonus> bonuses;

    public BonusAdapter(Context context, ArrayList<Bonus> bonuses) {
        this.context = context;
        this.bonuses = bonuses;

        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BonusViewHolder(layoutInflater.inflate(R.layout.item_row_bonus, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows are recycled, so every field is set, a null one as empty text, to clear the value of
        // the previous bonus bound to this row.
        final Bonus currentBonus = bonuses.get(position);
        BonusViewHolder bonusViewHolder = (BonusViewHolder) holder;
        bonusViewHolder.bonusTitle.setText(currentBonus.getText());
        bonusViewHolder.bonusTime.setText(currentBonus.getTime());
        try {
            // Image values that are null, empty, or exactly "/gift-icon.jpg" fall back to the
            // default icon. Any other value is URL-decoded before loading, so percent-escapes such
            // as %2F and %3A turn back into / and :.
            if (currentBonus.getImg() != null && !currentBonus.getImg().isEmpty() && !currentBonus.getImg().equals("/gift-icon.jpg")) {
                Glide.with(context).load(URLDecoder.decode(currentBonus.getImg(), "UTF-8")).into(bonusViewHolder.bonusImageView);
            } else {
                // No usable image for this bonus: show the default gift icon
                Glide.with(context).load(URLDecoder.decode("https://cdn.example/img/gift-icon.jpg", "UTF-8")).into(bonusViewHolder.bonusImageView);
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported on the platform, so this catch only satisfies the checked
            // exception.
            e.printStackTrace();
        }
        // A new listener is set on every bind. That way a recycled row opens the link of the bonus
        // now bound to it, captured through the final currentBonus.
        bonusViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(currentBonus.getLink()));
                    context.startActivity(i);
                } catch (Exception e) {
                    Toast.makeText(context, "Something went wrong.", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Replaces the whole list and redraws every row; no per-item changes are computed.
     */
    public void reloadData(ArrayList<Bonus> bonuses) {
        this.bonuses = bonuses;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return bonuses == null ? 0 : bonuses.size();
    }

    /**
     * Looks up the row's child views once at creation, so binding does not repeat findViewById.
     */
    static class BonusViewHolder extends RecyclerView.ViewHolder {

        ImageView bonusImageView;
        TextView bonusTitle;
        TextView bonusTime;

        public BonusViewHolder(View itemView) {
            super(itemView);

            bonusImageView = itemView.findViewById(R.id.iv_bonus_img);
            bonusTitle = itemView.findViewById(R.id.tv_bonus_title);
            bonusTime = itemView.findViewById(R.id.tv_bonus_time);
        }
    }
}
