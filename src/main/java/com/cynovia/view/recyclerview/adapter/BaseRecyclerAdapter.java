/*
 * Keeps its own list of items and builds rows through the subclass's onCreateItemView and convert,
 * giving each row a click listener when it is bound. Every mutator except setItemSilent pairs the
 * list change with the matching notify call so the RecyclerView stays in step; edits made through
 * getItems need their own notify. View types come from an optional ItemViewTypeObserver, and all
 * rows are type 0 without one.
 */
package com.cynovia.view.recyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cynovia.view.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of T: subclasses make the row view and fill it. Positions are the adapter's
 * own, not counting headers of a wrapping HeaderAndFooterWrapper.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {
    private final Context mContext;
    /**
     * The constructor and setItems copy the caller's elements, so later changes to the caller's
     * list do not reach the adapter.
     */
    private final List<T> mItems = new ArrayList<>();
    private OnItemClickListener<T> mItemClickListener;
    private ItemViewTypeObserver<T> mItemViewTypeObserver;

    public BaseRecyclerAdapter(Context context) {
        this(context, null);
    }

    public BaseRecyclerAdapter(Context context, List<T> items) {
        mContext = context;
        if (items != null) {
            mItems.addAll(items);
        }
    }

    public abstract View onCreateItemView(ViewGroup parent, int viewType);

    public abstract void convert(RecyclerViewHolder holder, T item, int position);

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(onCreateItemView(parent, viewType));
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {
        final T item = getItem(position);
        // A new listener on every bind; the item and position it holds are those of this bind, so
        // rows must be rebound when positions shift, as removeItem does.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so a listener set after binding still gets clicks.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder, item, position);
                }
            }
        });
        convert(holder, item, position);
    }

    @Override
    public int getItemViewType(int position) {
        return mItemViewTypeObserver != null
                ? mItemViewTypeObserver.getItemViewType(getItem(position), position) : 0;
    }

    protected boolean hasItemViewTypeObserver() {
        return mItemViewTypeObserver != null;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public Context getContext() {
        return mContext;
    }

    public T getItem(int position) {
        return mItems.get(position);
    }

    /**
     * The live list; changes made to it are not announced to the view.
     */
    public List<T> getItems() {
        return mItems;
    }

    public boolean isEmpty() {
        return mItems.isEmpty();
    }

    public void setItems(List<T> items) {
        mItems.clear();
        // Null empties the list.
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends the items; returns false when there was nothing to add.
     */
    public boolean addItems(List<T> items) {
        if (items == null || items.isEmpty()) {
            return false;
        }
        // Range starts at the old size: with 3 items and 2 added, rows 3 and 4 are inserted.
        int start = mItems.size();
        mItems.addAll(items);
        notifyItemRangeInserted(start, items.size());
        return true;
    }

    public void addItem(T item) {
        mItems.add(item);
        // The new item's index is the size after adding minus one.
        notifyItemInserted(mItems.size() - 1);
    }

    public void removeItem(T item) {
        // Matches by equals, and only the first match is removed.
        int position = mItems.indexOf(item);
        if (position >= 0) {
            removeItem(position);
        }
    }

    public void removeItem(int position) {
        // Out-of-range positions are ignored rather than throwing.
        if (position >= 0 && position < mItems.size()) {
            mItems.remove(position);
            notifyItemRemoved(position);
            // rows below are rebound so their click positions stay right
            notifyItemRangeChanged(position, mItems.size() - position);
        }
    }

    public void updateItem(T item, int position) {
        // No range check here: a bad position throws IndexOutOfBoundsException from the list.
        mItems.set(position, item);
        notifyItemChanged(position);
    }

    /**
     * Replaces the item without rebinding its row.
     */
    public void setItemSilent(T item, int position) {
        // The row keeps showing the old item, and its click listener keeps the old item, until the
        // row is next bound.
        mItems.set(position, item);
    }

    public void clearItems() {
        mItems.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mItemClickListener = listener;
    }

    public void registerItemViewTypeObserver(ItemViewTypeObserver<T> observer) {
        mItemViewTypeObserver = observer;
        // Full refresh, since any row's type may have changed.
        notifyDataSetChanged();
    }

    public interface OnItemClickListener<T> {
        void onItemClick(RecyclerViewHolder holder, T item, int position);
    }

    /**
     * Picks the view type of an item.
     */
    public interface ItemViewTypeObserver<T> {
        int getItemViewType(T item, int position);
    }
}
