/* Stand-in for XRecyclerView (not served by any registry): a RecyclerView that asks its LoadingListener
 * to refresh when pulled down at the top and to load more when scrolled to the last item. No header or
 * footer views are drawn; the progress styles and arrow are only kept. */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class XRecyclerView extends RecyclerView {
    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private LoadingListener mListener;
    private boolean mPullRefreshEnabled = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private boolean mNoMore;
    private float mDownY = -1;
    private int mRefreshStyle;
    private int mLoadingMoreStyle;
    private int mArrowRes;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLoadingListener(LoadingListener listener) {
        mListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    public void setRefreshProgressStyle(int style) {
        mRefreshStyle = style;
    }

    public void setLoadingMoreProgressStyle(int style) {
        mLoadingMoreStyle = style;
    }

    public void setArrowImageView(int resId) {
        mArrowRes = resId;
    }

    /** Starts a refresh as if pulled (when pull refresh is on). */
    public void refresh() {
        if (mPullRefreshEnabled && mListener != null && !mRefreshing) {
            mRefreshing = true;
            mNoMore = false;
            mListener.onRefresh();
        }
    }

    public void refreshComplete() {
        mRefreshing = false;
        mLoadingMore = false;
    }

    public void loadMoreComplete() {
        mLoadingMore = false;
    }

    public void setNoMore(boolean noMore) {
        mLoadingMore = false;
        mNoMore = noMore;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = canScrollVertically(-1) ? -1 : ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // A fixed finger travel of 60 dp down from the top starts a refresh; XRecyclerView
                // instead refreshes once its pulled header is shown past its full height.
                float pull = 60 * getResources().getDisplayMetrics().density;
                if (mDownY >= 0 && !canScrollVertically(-1) && ev.getY() - mDownY > pull) refresh();
                mDownY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                mDownY = -1;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || mListener == null || mRefreshing || mLoadingMore || mNoMore) return;
        LayoutManager lm = getLayoutManager();
        if (lm == null || lm.getItemCount() == 0) return;
        // Only linear and grid layouts are checked, so a StaggeredGridLayoutManager never loads
        // more here; XRecyclerView handles that layout too.
        if (lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).findLastVisibleItemPosition() >= lm.getItemCount() - 1) {
            mLoadingMore = true;
            mListener.onLoadMore();
        }
    }
}
