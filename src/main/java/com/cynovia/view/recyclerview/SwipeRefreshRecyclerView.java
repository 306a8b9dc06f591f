/*
 * Pull-to-refresh layout that creates a LoadMoreRecyclerView in its constructor, adds it as a
 * child filling the layout, and forwards list set-up, adapter and load-more calls to it so callers
 * handle one view. The refresh listener is kept here as well as passed to the superclass, so
 * refreshStart can run it for refreshes started in code. A refresh cycle is refreshStart or a
 * pull, then the listener's onRefresh, then refreshComplete from the caller once loading ends.
 */
package com.cynovia.view.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.cynovia.view.refresh.SwipeRefreshLayout;

/**
 * SwipeRefreshLayout that creates its own LoadMoreRecyclerView as the content and forwards list
 * calls to it (the swipe counterpart of ClassicRefreshRecyclerView).
 */
public class SwipeRefreshRecyclerView extends SwipeRefreshLayout {
    /**
     * Created once and never replaced, so a reference from getInnerRecyclerView stays valid for
     * the life of this view.
     */
    private final LoadMoreRecyclerView mTargetView;
    /**
     * Copy of the listener given to the superclass; null until setOnRefreshListener is called.
     */
    private android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener mRefreshListener;

    public SwipeRefreshRecyclerView(Context context) {
        // Goes through the two-argument constructor so the inner list is always built.
        this(context, null);
    }

    public SwipeRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTargetView = new LoadMoreRecyclerView(context);
        // MATCH_PARENT both ways so the list fills the refresh layout.
        addView(mTargetView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public LoadMoreRecyclerView getInnerRecyclerView() {
        return mTargetView;
    }

    @Override
    public void setOnRefreshListener(android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener listener) {
        // Stored before it is passed on, so refreshStart can call it; passing null clears it here
        // too.
        mRefreshListener = listener;
        super.setOnRefreshListener(listener);
    }

    /**
     * Shows the spinner and runs the refresh listener, as a pull would.
     */
    public void refreshStart() {
        // Skipped while the spinner already shows, so repeated calls do not fire onRefresh twice.
        if (!isRefreshing()) {
            // Spinner first, then the listener, so a listener that finishes at once and calls
            // refreshComplete leaves it hidden.
            setRefreshing(true);
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh();
            }
        }
    }

    public void refreshComplete() {
        // Hides the spinner whether a pull or refreshStart showed it.
        setRefreshing(false);
    }

    public void addHeaderView(View view) {
        // Headers and footers belong to the inner list, not to this layout.
        mTargetView.addHeaderView(view);
    }

    public void addFooterView(View view) {
        mTargetView.addFooterView(view);
    }

    public void setLinearManager() {
        mTargetView.setLinearManager();
    }

    public void setLinearManager(int orientation, boolean reverseLayout) {
        mTargetView.setLinearManager(orientation, reverseLayout);
    }

    public void setGridManager(int spanCount) {
        mTargetView.setGridManager(spanCount);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        // Replaces any manager set earlier through setLinearManager or setGridManager.
        mTargetView.setLayoutManager(layoutManager);
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        mTargetView.setHasFixedSize(hasFixedSize);
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        mTargetView.setItemAnimator(animator);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mTargetView.addItemDecoration(decoration);
    }

    public void removeItemDecoration(RecyclerView.ItemDecoration decoration) {
        mTargetView.removeItemDecoration(decoration);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        mTargetView.addOnScrollListener(listener);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mTargetView.setAdapter(adapter);
    }

    public void setOnLoadMoreListener(LoadMoreRecyclerView.OnLoadMoreListener listener) {
        mTargetView.setOnLoadMoreListener(listener);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mTargetView.setLoadMoreEnabled(enabled);
    }

    public void loadMoreComplete(boolean hasMoreData) {
        mTargetView.loadMoreComplete(hasMoreData);
    }

    public void loadMoreFailure() {
        mTargetView.loadMoreFailure();
    }

    public void loadMoreReset() {
        mTargetView.loadMoreReset();
    }
}
