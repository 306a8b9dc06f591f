/*
 * Holds a header count set from outside, which subclasses subtract from holder adapter positions,
 * as ExpandAdapter does in its click handler. It starts at 0, and mapped positions are off by the
 * difference whenever it falls out of step with the headers shown.
 */
package com.cynovia.view.recyclerview.adapter;

import android.support.v7.widget.RecyclerView;

import com.cynovia.view.recyclerview.RecyclerViewHolder;

/**
 * Base for adapters shown under the header views of a FinalRecyclerView, which tells them how
 * many headers come first so holder positions can be mapped back to their own.
 */
public abstract class TreeAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
    private int mHeaderCount;

    public void setHeaderCount(int headerCount) {
        mHeaderCount = headerCount;
    }

    public int getHeaderCount() {
        return mHeaderCount;
    }
}
