/*
 * Abstract pair of a layout resource id and a bind method; MultiRecyclerAdapter inflates the
 * layout and calls convert for its view type.
 */
package com.cynovia.view.recyclerview.adapter;

import com.cynovia.view.recyclerview.RecyclerViewHolder;

/**
 * One row kind of a MultiRecyclerAdapter: its layout and how to fill it.
 */
public abstract class ItemViewDelegate<T> {

    public abstract int layoutResID();

    public abstract void convert(RecyclerViewHolder holder, T item, int position);
}
