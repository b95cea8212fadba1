/*
 * Adapts a list of Content for a RecyclerView using the platform's two-line row layout.
 * onCreateViewHolder inflates a row and wraps it in a ContentViewHolder, which looks up text1 and
 * text2 once. onBindViewHolder fills those views from the item at the given position, so binding
 * does no view lookups.
 */
package com.fenrodor.cafeland.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrodor.cafeland.Content;

import java.util.ArrayList;

/**
 * Binds Content items to two-line rows: the title above its text.
 */
public class HowToPlayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater layoutInflater;

    private ArrayList<Content> contents;

    public HowToPlayAdapter(Context context, ArrayList<Content> contents) {
        // The list is kept by reference, so changes made to it later by the caller reach this
        // adapter.
        this.contents = contents;

        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so that the row gets its layout params from it.
        return new ContentViewHolder(layoutInflater.inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Content currentContent = contents.get(position);
        // The cast holds because onCreateViewHolder only ever creates ContentViewHolder instances.
        ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
        contentViewHolder.contentTitle.setText(currentContent.getTitle());
        contentViewHolder.contentText.setText(currentContent.getText());
    }

    @Override
    public int getItemCount() {
        // A null list, when the caller passed no contents, counts as zero rows.
        return contents == null ? 0 : contents.size();
    }

    static class ContentViewHolder extends RecyclerView.ViewHolder {

        TextView contentTitle;
        TextView contentText;

        public ContentViewHolder(View itemView) {
            super(itemView);

            contentTitle = itemView.findViewById(android.R.id.text1);
            contentText = itemView.findViewById(android.R.id.text2);
        }
    }
}
