/*
 * Binds a list of Gift items to rows that reuse the bonus row layout, showing a title and a
 * Glide-loaded image. Tapping a row opens the gift link. reloadData swaps in a new list and
 * redraws every row, and a null list yields zero rows.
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
import com.fenrodor.cafeland.Gift;
import com.fenrodor.cafeland.R;

import java.util.ArrayList;

public class GiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater layoutInflater;

    private Context context;
    /**
     * Can be null when the response had no body; getItemCount returns 0 in that case.
     */
    private ArrayList<Gift> gifts;

    public GiftAdapter(Context context, ArrayList<Gift> gifts) {
        this.context = context;
        this.gifts = gifts;

        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates item_row_bonus, so GiftViewHolder looks up that layout's ids.
        return new GiftViewHolder(layoutInflater.inflate(R.layout.item_row_bonus, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Gift currentGift = gifts.get(position);
        GiftViewHolder giftViewHolder = (GiftViewHolder) holder;
        // A null title is set as empty text, to clear the recycled row's previous text.
        giftViewHolder.giftTitle.setText(currentGift.getTitle());

        // The image value goes to Glide as-is, without the URL decoding or default-icon fallback
        // that BonusAdapter applies.
        Glide.with(context).load(currentGift.getImage()).into(giftViewHolder.giftImageView);

        // The listener is reset on each bind, so a recycled row opens the link of the gift
        // currently bound to it.
        giftViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(currentGift.getLink()));
                    context.startActivity(i);
                } catch (Exception e) {
                    Toast.makeText(context, "Something went wrong.", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Replaces the list wholesale and rebinds all visible rows.
     */
    public void reloadData(ArrayList<Gift> gifts) {
        this.gifts = gifts;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return gifts == null ? 0 : gifts.size();
    }

    /**
     * Caches the row's image and text views, found by the bonus row's ids.
     */
    static class GiftViewHolder extends RecyclerView.ViewHolder {

        ImageView giftImageView;
        TextView giftTitle;
        TextView giftTime;

        public GiftViewHolder(View itemView) {
            super(itemView);

            giftImageView = itemView.findViewById(R.id.iv_bonus_img);
            giftTitle = itemView.findViewById(R.id.tv_bonus_title);
            giftTime = itemView.findViewById(R.id.tv_bonus_time);
        }
    }
}
