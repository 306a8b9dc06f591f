/*
 * Row holder that finds child views by id once and keeps them in a SparseArray, with setters that
 * look a view up and change it in one call.
 */
package com.cynovia.view.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * ViewHolder that caches the views it has looked up by id.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findView(int id) {
        // A null from findViewById is stored but reads back as a miss, so a missing id is searched
        // again on each call.
        View view = mViews.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        // Unchecked cast: a wrong V fails with ClassCastException at the caller's assignment, not
        // here.
        return (V) view;
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public ImageView getImageView(int id) {
        return findView(id);
    }

    public void setText(int id, CharSequence text) {
        // An id missing from the row gives a NullPointerException on the next line.
        TextView view = findView(id);
        view.setText(text);
    }

    public void setText(int id, int textResId) {
        TextView view = findView(id);
        view.setText(textResId);
    }

    public void setVisibility(int id, int visibility) {
        findView(id).setVisibility(visibility);
    }

    public void setSelected(int id, boolean selected) {
        findView(id).setSelected(selected);
    }

    public void setOnClickListener(int id, View.OnClickListener listener) {
        findView(id).setOnClickListener(listener);
    }
}
