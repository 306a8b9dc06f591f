/*
 * Uses a LoadMoreRecyclerView built in the constructor as the refresh layout's content, so callers
 * get a pull-to-refresh list without declaring a child. Most methods forward to that list. The
 * configuration setters return this so they can be chained, while the query and listener methods
 * do not. The list's header and footer views are rows inside the list, separate from the base
 * class's pull-down header, and the load-more state is kept by the list apart from the layout's
 * refresh state.
 */
package com.cynovia.view.refresh;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.cynovia.view.recyclerview.LoadMoreRecyclerView;

public class ClassicRefreshRecyclerView extends ClassicRefreshLayout {

    /**
     * The list created in the constructor; it becomes the base class's content view because it is
     * child 0.
     */
    private LoadMoreRecyclerView mTargetView;

    public ClassicRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public ClassicRefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicRefreshRecyclerView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Added in the constructor before any XML children, so it sits at index 0 and the base
        // onFinishInflate takes it as the content.
        mTargetView = new LoadMoreRecyclerView(context);
        addView(mTargetView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onFinishInflate() {
        // The built-in list is already counted here, and super.onFinishInflate then allows at most
        // one child, so the list has to remain the only one.
        if(getChildCount() > 2) {
            throw new RuntimeException("You can not attach child");
        }

        super.onFinishInflate();
    }

    /**
     * Gives access to the list calls that have no forwarding method here.
     */
    public LoadMoreRecyclerView getInnerRecyclerView() {
        return mTargetView;
    }

    /**
     * Removes a header row from the list, not the pull-down header.
     */
    public void removeHeaderView(View headerView) {
        mTargetView.removeHeaderView(headerView);
    }

    public void removeHeaderView(int position) {
        mTargetView.removeHeaderView(position);
    }

    public void removeFooterView(View footerView) {
        mTargetView.removeFooterView(footerView);
    }

    public void removeFooterView(int position) {
        mTargetView.removeFooterView(position);
    }

    public boolean isHeaderViewAdded(View view) {
        return mTargetView.isHeaderViewAdded(view);
    }

    public boolean isFooterViewAdded(View view) {
        return mTargetView.isFooterViewAdded(view);
    }

    public int getHeaderViewCount() {
        return mTargetView.getHeaderViewCount();
    }

    public int getFooterViewCount() {
        return mTargetView.getFooterViewCount();
    }

    /**
     * Chainable, since it returns this.
     */
    public ClassicRefreshRecyclerView addHeaderView(View headerView) {
        mTargetView.addHeaderView(headerView);
        return this;
    }

    public ClassicRefreshRecyclerView addFooterView(View footerView) {
        mTargetView.addFooterView(footerView);
        return this;
    }

    /**
     * Vertical, non-reversed linear layout.
     */
    public ClassicRefreshRecyclerView setLinearManager() {
        return setLinearManager(LinearLayoutManager.VERTICAL, false);
    }

    public ClassicRefreshRecyclerView setLinearManager(int orientation,
                                            boolean reverseLayout) {
        mTargetView.setLinearManager(orientation, reverseLayout);
        return this;
    }

    /**
     * Vertical, non-reversed grid with the given span count.
     */
    public ClassicRefreshRecyclerView setGridManager(int spanCount) {
        return setGridManager(spanCount, LinearLayoutManager.VERTICAL, false);
    }

    public ClassicRefreshRecyclerView setGridManager(int spanCount, int orientation,
            boolean reverseLayout) {
        mTargetView.setGridManager(spanCount, orientation, reverseLayout);
        return this;
    }

    /**
     * Vertical staggered grid with the given span count.
     */
    public ClassicRefreshRecyclerView setStaggeredManager(int spanCount) {
        return setStaggeredManager(spanCount, LinearLayoutManager.VERTICAL);
    }

    public ClassicRefreshRecyclerView setStaggeredManager(int spanCount, int orientation) {
        mTargetView.setStaggeredManager(spanCount, orientation);
        return this;
    }

    public ClassicRefreshRecyclerView setItemAnimator(RecyclerView.ItemAnimator animator) {
        mTargetView.setItemAnimator(animator);
        return this;
    }

    public ClassicRefreshRecyclerView addItemDecoration(
            RecyclerView.ItemDecoration itemDecoration) {
        mTargetView.addItemDecoration(itemDecoration);
        return this;
    }

    public ClassicRefreshRecyclerView addItemDecoration(
            RecyclerView.ItemDecoration itemDecoration, int index) {
        mTargetView.addItemDecoration(itemDecoration, index);
        return this;
    }

    /**
     * Hands any manager straight to the list, bypassing the helper setters above.
     */
    public ClassicRefreshRecyclerView setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mTargetView.setLayoutManager(layoutManager);
        return this;
    }

    public ClassicRefreshRecyclerView setHasFixedSize(boolean hasFixedSize) {
        mTargetView.setHasFixedSize(hasFixedSize);
        return this;
    }

    public ClassicRefreshRecyclerView setOnLoadMoreListener(LoadMoreRecyclerView.OnLoadMoreListener listener) {
        mTargetView.setOnLoadMoreListener(listener);
        return this;
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener scrollListener) {
        mTargetView.addOnScrollListener(scrollListener);
    }

    public void removeOnScrollListener(RecyclerView.OnScrollListener scrollListener) {
        mTargetView.removeOnScrollListener(scrollListener);
    }

    /**
     * Not chainable, unlike the setters above.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        mTargetView.setAdapter(adapter);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mTargetView.setLoadMoreEnabled(enabled);
    }

    public boolean isLoadMoreEnabled() {
        return mTargetView.isLoadMoreEnabled();
    }

    /**
     * Ends a load-more and passes hasMoreData to the list as given.
     */
    public void loadMoreComplete(boolean hasMoreData) {
        mTargetView.loadMoreComplete(hasMoreData);
    }

    public void loadMoreFailure() {
        mTargetView.loadMoreFailure();
    }

    public void loadMoreReset() {
        mTargetView.loadMoreReset();
    }

    public boolean isLoading() {
        return mTargetView.isLoading();
    }
}
