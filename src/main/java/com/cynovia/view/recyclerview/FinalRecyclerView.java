/*
 * RecyclerView that sets one HeaderAndFooterWrapper as its real adapter whenever an adapter is
 * set, placing the caller's adapter inside it. Header, footer and layout-manager calls go through
 * a RecyclerViewDelegate built on that same wrapper, so both work on the same header and footer
 * lists. An AdapterWrapperDataObserver built on the wrapper is registered on each inner adapter.
 * Tree and expand adapters are given the header count when set, and tree adapters are given it
 * again after each header change.
 */
package com.cynovia.view.recyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.cynovia.view.recyclerview.adapter.ExpandAdapter;
import com.cynovia.view.recyclerview.adapter.HeaderAndFooterWrapper;
import com.cynovia.view.recyclerview.adapter.TreeAdapter;
import com.cynovia.view.recyclerview.observe.AdapterWrapperDataObserver;

public class FinalRecyclerView extends RecyclerView {
    private RecyclerViewDelegate mDelegate;
    /**
     * Created during field initialization, before the constructor body runs, so the delegate built
     * there and setAdapter share this one wrapper; it starts with no inner adapter.
     */
    private HeaderAndFooterWrapper mWrapper = new HeaderAndFooterWrapper(null);
    private Adapter mInnerAdapter;
    /**
     * Kept with mInnerAdapter so setAdapter can unregister it from the previous adapter.
     */
    private AdapterDataObserver mInnerObserver;

    public RecyclerViewDelegate getDelegate() {
        return mDelegate;
    }

    public FinalRecyclerView(Context context) {
        this(context, null);
    }

    public FinalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FinalRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDelegate = new RecyclerViewDelegate(this, mWrapper);
    }

    public void removeHeaderView(View view) {
        getDelegate().removeHeaderView(view);
        // Headers shift the positions of the inner items, so a tree adapter is told the new count
        // after each header change.
        updateHeaderCount();
    }

    public void removeHeaderView(int position) {
        getDelegate().removeHeaderView(position);
        updateHeaderCount();
    }

    public void removeFooterView(View view) {
        // Footers don't change the header count, so no update follows.
        getDelegate().removeFooterView(view);
    }

    public void removeFooterView(int position) {
        getDelegate().removeFooterView(position);
    }

    public boolean isHeaderViewAdded(View view) {
        return getDelegate().isHeaderViewAdded(view);
    }

    public boolean isFooterViewAdded(View view) {
        return getDelegate().isFooterViewAdded(view);
    }

    public int getHeaderViewCount() {
        return getDelegate().getHeadersViewCount();
    }

    public int getFooterViewCount() {
        return getDelegate().getFootersViewCount();
    }

    public void addHeaderView(View view) {
        getDelegate().addHeaderView(view);
        updateHeaderCount();
    }

    /**
     * Tells a tree adapter (an expand adapter is one too) that is already set the header count
     * after a header change.
     */
    private void updateHeaderCount() {
        if (mInnerAdapter instanceof TreeAdapter) {
            ((TreeAdapter) mInnerAdapter).setHeaderCount(mWrapper.getHeadersCount());
        }
    }

    public void addFooterView(View view) {
        getDelegate().addFooterView(view);
    }

    public void setLinearManager() {
        getDelegate().setLinearManager(LinearLayoutManager.VERTICAL, false);
    }

    public void setLinearManager(int orientation, boolean reverseLayout) {
        getDelegate().setLinearManager(orientation, reverseLayout);
    }

    public void setGridManager(int spanCount) {
        getDelegate().setGridManager(spanCount);
    }

    public void setGridManager(int spanCount, int orientation, boolean reverseLayout) {
        getDelegate().setGridManager(spanCount, orientation, reverseLayout);
    }

    public void setStaggeredManager(int spanCount) {
        getDelegate().setStaggeredManager(spanCount, GridLayoutManager.VERTICAL);
    }

    public void setStaggeredManager(int spanCount, int orientation) {
        getDelegate().setStaggeredManager(spanCount, orientation);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Unregister from the old adapter first, so that its later changes stop reaching the
        // wrapper.
        if (mInnerAdapter != null) {
            mInnerAdapter.unregisterAdapterDataObserver(mInnerObserver);
            mInnerAdapter = null;
            mInnerObserver = null;
        }
        mWrapper.setAdapter(adapter);
        // The wrapper stays the RecyclerView's adapter even when adapter is null; in that case no
        // observer is registered and mInnerAdapter stays null.
        super.setAdapter(mWrapper);
        if (adapter != null) {
            // Each adapter gets a new observer, built on the wrapper and registered on the inner
            // adapter.
            mInnerObserver = new AdapterWrapperDataObserver(mWrapper);
            adapter.registerAdapterDataObserver(mInnerObserver);
            mInnerAdapter = adapter;
        }

        // These adapters are told the header count as it is at this moment; headers added or
        // removed later tell them again (see updateHeaderCount).
        if (adapter != null) {
            if (adapter instanceof TreeAdapter) {
                TreeAdapter treeAdapter = (TreeAdapter) adapter;
                treeAdapter.setHeaderCount(mWrapper.getHeadersCount());
            }

            if (adapter instanceof ExpandAdapter) {
                ExpandAdapter expandAdapter = (ExpandAdapter) adapter;
                expandAdapter.setHeaderCount(mWrapper.getHeadersCount());
            }
        }
    }
}
