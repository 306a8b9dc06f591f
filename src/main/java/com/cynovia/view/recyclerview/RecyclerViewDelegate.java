/*
 * Carries out header, footer and layout-manager calls for a RecyclerView. Header and footer calls
 * go straight to the shared HeaderAndFooterWrapper, and each manager setter builds a new layout
 * manager and installs it on the view. The shorter overloads fill in vertical, non-reversed
 * defaults.
 */
package com.cynovia.view.recyclerview;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.cynovia.view.recyclerview.adapter.HeaderAndFooterWrapper;

public class RecyclerViewDelegate implements IRecyclerViewDelegate {
    private RecyclerView mRecyclerView;
    /**
     * This is the same wrapper that FinalRecyclerView sets as its adapter, so changes made here
     * show in that view's list.
     */
    private HeaderAndFooterWrapper mWrapper;

    public RecyclerViewDelegate(@NonNull RecyclerView recyclerView,
                                @NonNull HeaderAndFooterWrapper wrapper) {
        this.mRecyclerView = recyclerView;
        this.mWrapper = wrapper;
    }

    @Override
    public void addHeaderView(View view) {
        mWrapper.addHeaderView(view);
    }

    @Override
    public void addFooterView(View view) {
        mWrapper.addFooterView(view);
    }

    @Override
    public void removeHeaderView(View view) {
        mWrapper.removeHeaderView(view);
    }

    @Override
    public void removeHeaderView(int position) {
        mWrapper.removeHeaderView(position);
    }

    @Override
    public void removeFooterView(View view) {
        mWrapper.removeFooterView(view);
    }

    @Override
    public void removeFooterView(int position) {
        mWrapper.removeFooterView(position);
    }

    @Override
    public boolean isHeaderViewAdded(View view) {
        return mWrapper.isHeaderViewAdded(view);
    }

    @Override
    public boolean isFooterViewAdded(View view) {
        return mWrapper.isFooterViewAdded(view);
    }

    @Override
    public int getFootersViewCount() {
        return mWrapper.getFootersCount();
    }

    @Override
    public int getHeadersViewCount() {
        return mWrapper.getHeadersCount();
    }

    @Override
    public void setLinearManager() {
        setLinearManager(LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public void setLinearManager(int orientation, boolean reverseLayout) {
        // Only HORIZONTAL and VERTICAL match; any other orientation leaves the current layout
        // manager in place.
        switch (orientation) {
            case LinearLayoutManager.HORIZONTAL:
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext(), LinearLayoutManager.HORIZONTAL, reverseLayout));
                break;
            case LinearLayoutManager.VERTICAL:
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext(), LinearLayoutManager.VERTICAL, reverseLayout));
                break;
        }
    }

    @Override
    public void setGridManager(int spanCount) {
        setGridManager(spanCount, GridLayoutManager.VERTICAL, false);
    }

    @Override
    public void setGridManager(final int spanCount, int orientation, boolean reverseLayout) {
        // The span lookup makes each header and footer fill the whole row: with 3 spans, a header
        // position gets 3 and an inner item gets 1.
        final GridLayoutManager layoutManager = new GridLayoutManager(mRecyclerView.getContext(), spanCount, orientation, reverseLayout);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The span count is read on each call, so a later setSpanCount on this manager
                // still gives headers and footers the full row.
                return mWrapper.isHeader(position) || mWrapper.isFooter(position) ? layoutManager.getSpanCount() : 1;
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void setStaggeredManager(int spanCount) {
        setStaggeredManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    public void setStaggeredManager(int spanCount, int orientation) {
        // No span lookup is set here, so nothing in this method makes headers or footers span all
        // columns.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spanCount, orientation);
        mRecyclerView.setLayoutManager(layoutManager);
    }
}
