/*
 * RecyclerView that keeps a load footer as its last footer and calls an OnLoadMoreListener when a
 * downward scroll brings the last item before the footers into view. The footer's state gates that
 * call: while the footer is loading or completed, no new call is made, so the caller must end each
 * load with loadMoreComplete or loadMoreFailure. mLoadMoreEnabled also gates the scroll trigger,
 * and setLoadMoreEnabled adds or removes the footer as well.
 */
package com.cynovia.view.recyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

public class LoadMoreRecyclerView extends FinalRecyclerView {
	private boolean mLoadMoreEnabled = true;

	private int mLoadMorePosition;
	private View mFooterView;
	private ILoadFooter mFooter;
	private OnLoadMoreListener mListener;

	public interface OnLoadMoreListener {
		void onLoadMore();
	}

	public LoadMoreRecyclerView(Context context) {
		this(context, null);
	}

	public LoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// The footer made here is added at once, and a later setLoadView replaces it.
		mFooter = new LoadFooterView(context);
		setLoadView(mFooter);
		mFooter.setOnRetryListener(onLoadClickListener);
	}

	@Override
	public void onScrolled(int dx, int dy) {
		super.onScrolled(dx, dy);

		LayoutManager layoutManager = getLayoutManager();
		if (layoutManager instanceof GridLayoutManager) {
			mLoadMorePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
		} else if (layoutManager instanceof StaggeredGridLayoutManager) {
			// Staggered layouts report one last visible position per span; the largest of them is
			// the last visible item.
			int[] into = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
			((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(into);
			mLoadMorePosition = findMax(into);
		} else {
			mLoadMorePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
		}

		if (mLoadMoreEnabled) {                     // 打开了加载更多功能
			if (dy > 0) {                           // 当前为上滑操作,即列表滚动方向向下滚动
				if (isFooterViewAdded(mFooterView)) { // 已添加 FooterView
					if (!mFooter.isCurrentState(ILoadFooter.STATE_COMPLETED)) { // 当前状态不是 `没有更多数据`
						// This is the position of the last item before the footers. With 2
						// headers, 20 items and 1 footer, the wrapper has 23 items, so the load
						// fires at 23 - 1 - 1 = 21.
						if (mLoadMorePosition == getAdapter().getItemCount() - getFooterViewCount() - 1) {
							if (!isLoading()) {
								// The state is set before the delayed call, so isLoading blocks
								// further triggers from scrolling during the 300 ms wait and the
								// load itself.
								mFooter.setLoading();
								postDelayed(new Runnable() {
									@Override
									public void run() {
										if (mListener != null) {
											mListener.onLoadMore();
										}
									}
								}, 300);
							}
						}
					}
				}
			}
		}
	}

	private int findMax(int[] lastPositions) {
		int max = lastPositions[0];
		for (int value : lastPositions) {
			if (value > max) {
				max = value;
			}
		}
		return max;
	}

	/**
	 * Runs on retry from a failed footer; with LoadFooterView, the footer has already switched to
	 * loading and delayed this call.
	 */
	private final OnClickListener onLoadClickListener = new OnClickListener() {
		@Override
		public void onClick(View view) {
			if (mListener != null) {
				mListener.onLoadMore();
			}
		}
	};

	public void setLoadView(ILoadFooter loadView) {
		if (loadView instanceof View) {
			if (mFooterView != null && isFooterViewAdded(mFooterView)) {
				getDelegate().removeFooterView(mFooterView);
			}
			mFooter = loadView;
			mFooterView = (View) loadView;
			mFooter.setOnRetryListener(onLoadClickListener);
			getDelegate().addFooterView(mFooterView);
			mFooterView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	@Override
	public void addFooterView(View view) {
		// Removes the load footer and adds it back after the new view, so it stays the last
		// footer.
		if (mFooterView != null && isFooterViewAdded(mFooterView)) {
			getDelegate().removeFooterView(mFooterView);
			getDelegate().addFooterView(view);
		} else {
			getDelegate().addFooterView(view);
		}

		getDelegate().addFooterView(mFooterView);
	}

	public void setOnLoadMoreListener(
			OnLoadMoreListener listener) {
		this.mListener = listener;
	}

	/**
	 * Only sets the flag; the footer stays added or removed as it is.
	 */
	public void setSimpleLoadMoreEnabled(boolean enabled) {
		this.mLoadMoreEnabled = enabled;
	}

	public void setLoadMoreEnabled(boolean enabled) {
		if (!enabled) {
			if (isFooterViewAdded(mFooterView)) {
				getDelegate().removeFooterView(mFooterView);
			}
		} else {
			if (!isFooterViewAdded(mFooterView)) {
				getDelegate().addFooterView(mFooterView);
			}
		}
		setSimpleLoadMoreEnabled(enabled);
	}

	public boolean isLoadMoreEnabled() {
		return mLoadMoreEnabled;
	}

	public void loadMoreComplete(boolean hasMoreData) {
		if (hasMoreData) {
			mFooter.loadReset();
		} else {
			mFooter.setLoadCompleted();
		}
		// With no more data, scrolling stops triggering loads until the flag is set again, for
		// example by loadMoreReset.
		setSimpleLoadMoreEnabled(hasMoreData);
	}

	public void loadMoreFailure() {
		// Leaves mLoadMoreEnabled unchanged, so a later downward scroll to the end can also start
		// another load.
		mFooter.setLoadFailed();
	}

	public void loadMoreReset() {
		setLoadMoreEnabled(true);
		mFooter.loadReset();
	}

	public boolean isLoading() {
		return mFooter.isLoading();
	}
}
