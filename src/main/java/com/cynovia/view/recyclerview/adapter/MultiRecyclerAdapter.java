/*
 * Delegates live in a SparseArray keyed by view type. getItemViewType picks a type,
 * onCreateItemView inflates that delegate's layout, and convert sends the row to the delegate
 * matching the holder's type. A type with no delegate fails with IllegalStateException.
 */
package com.cynovia.view.recyclerview.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynovia.view.recyclerview.RecyclerViewHolder;

import java.util.List;

/**
 * Adapter whose rows are made by ItemViewDelegates keyed by view type. The ItemViewTypeObserver
 * picks the type of each item; without one every item uses the first delegate added.
 */
public class MultiRecyclerAdapter<T> extends BaseRecyclerAdapter<T> {
    private final SparseArray<ItemViewDelegate<T>> mDelegates = new SparseArray<>();
    /**
     * Type of the first delegate added; 0 until then.
     */
    private int mFirstViewType;

    public MultiRecyclerAdapter(Context context) {
        super(context);
    }

    public MultiRecyclerAdapter(Context context, List<T> items) {
        super(context, items);
    }

    /**
     * Adds the delegate under the next free view type (the number of delegates so far).
     */
    public MultiRecyclerAdapter<T> addItemViewDelegate(ItemViewDelegate<T> delegate) {
        int viewType = mDelegates.size();
        // Skips types already taken by explicit calls: with keys 2 and 3 taken, size 2 tries 2,
        // then 3, and settles on 4.
        while (mDelegates.indexOfKey(viewType) >= 0) {
            viewType++;
        }
        return addItemViewDelegate(viewType, delegate);
    }

    public MultiRecyclerAdapter<T> addItemViewDelegate(int viewType, ItemViewDelegate<T> delegate) {
        if (mDelegates.size() == 0) {
            mFirstViewType = viewType;
        }
        // Adding under a type already taken replaces that delegate.
        mDelegates.put(viewType, delegate);
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        // Without an observer the base would answer 0, which may not be a registered type.
        return hasItemViewTypeObserver() ? super.getItemViewType(position) : mFirstViewType;
    }

    @Override
    public View onCreateItemView(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row's root layout params are kept.
        return LayoutInflater.from(parent.getContext()).inflate(delegateFor(viewType).layoutResID(), parent, false);
    }

    @Override
    public void convert(RecyclerViewHolder holder, T item, int position) {
        // Uses the holder's type, so the delegate always matches the layout this holder was built
        // from.
        delegateFor(holder.getItemViewType()).convert(holder, item, position);
    }

    private ItemViewDelegate<T> delegateFor(int viewType) {
        ItemViewDelegate<T> delegate = mDelegates.get(viewType);
        if (delegate == null) {
            throw new IllegalStateException("No ItemViewDelegate added for view type " + viewType);
        }
        return delegate;
    }
}
