/*
 * Builds a title row and an indicator from the adapter, then follows the pager.
 * notifyDataSetChanged throws away and rebuilds the whole view tree. onLayout then reads each
 * title's bounds into PositionData, hands them to the indicator and replays the last scroll. Page
 * events update three pieces of state: the selected index, the last scroll position and offset,
 * and the scroll state. They also pass the events to the indicator and titles, and in scroll mode
 * move the row so the current title stays centred.
 */
package jalsatro.chinahxmedia.com.view.indicator.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import jalsatro.chinahxmedia.com.view.indicator.IPagerNavigator;
import jalsatro.chinahxmedia.com.view.indicator.PositionData;
import jalsatro.chinahxmedia.com.view.indicator.ScrollState;
import jalsatro.chinahxmedia.com.view.indicator.commonnavigator.abs.CommonNavigatorAdapter;
import jalsatro.chinahxmedia.com.view.indicator.commonnavigator.abs.IMeasurablePagerTitleView;
import jalsatro.chinahxmedia.com.view.indicator.commonnavigator.abs.IPagerIndicator;
import jalsatro.chinahxmedia.com.view.indicator.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of titles with an indicator drawn behind them. In adjust mode the titles share the width
 * equally; otherwise they keep their own widths and the row scrolls to keep the current one in view.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    /**
     * Swapping the adapter moves mObserver from the old adapter to the new one.
     */
    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private int mLeftPadding;
    private int mRightPadding;

    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private final List<PositionData> mPositions = new ArrayList<>();

    /**
     * The page last selected; titles are marked selected against it.
     */
    private int mCurrentIndex;
    /**
     * The last scroll position and offset are kept so onLayout can replay them once positions are
     * known.
     */
    private int mScrollPosition;
    private float mScrollOffset;
    /**
     * Decides in onPageSelected whether a scroll is already moving things or the jump must be done
     * at once.
     */
    private int mScrollState = ScrollState.SCROLL_STATE_IDLE;

    /**
     * Any data change reported by the adapter rebuilds the whole navigator.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        // The same adapter again is ignored, so its observer is never registered twice.
        if (mAdapter == adapter) {
            return;
        }
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        notifyDataSetChanged();
    }

    public CommonNavigatorAdapter getAdapter() {
        return mAdapter;
    }

    /** Takes effect at the next rebuild (notifyDataSetChanged or attaching). */
    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    /**
     * Like adjust mode, both paddings are read only when the row is rebuilt.
     */
    public void setLeftPadding(int leftPadding) {
        mLeftPadding = leftPadding;
    }

    public void setRightPadding(int rightPadding) {
        mRightPadding = rightPadding;
    }

    @Override
    public void notifyDataSetChanged() {
        // References are cleared before rebuilding so that, with no adapter, the other methods
        // find null and do nothing.
        removeAllViews();
        mPositions.clear();
        mScrollView = null;
        mTitleContainer = null;
        mIndicator = null;
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        // A shrunk adapter clamps the selection to the last title: index 5 with 3 titles becomes
        // 2, and with 0 titles it becomes 0.
        if (mCurrentIndex >= count) {
            mCurrentIndex = Math.max(0, count - 1);
            mScrollPosition = mCurrentIndex;
            mScrollOffset = 0;
        }

        // The indicator container is added to the row before the titles, so the indicator is drawn
        // behind them. Both start at the row's left edge, so the title bounds can be used as
        // indicator coordinates.
        FrameLayout row = new FrameLayout(getContext());
        FrameLayout indicatorContainer = new FrameLayout(getContext());
        mTitleContainer = new LinearLayout(getContext());
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        mTitleContainer.setPadding(mLeftPadding, 0, mRightPadding, 0);
        row.addView(indicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        row.addView(mTitleContainer, new LayoutParams(mAdjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT));
        // Adjust mode has no scroll view, which leaves mScrollView null and turns scrollToCurrent
        // off.
        if (mAdjustMode) {
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(getContext());
            mScrollView.setHorizontalScrollBarEnabled(false);
            // fillViewport stretches a short row to the full width, so the indicator container
            // still covers the visible area.
            mScrollView.setFillViewport(true);
            mScrollView.addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mAdapter.getTitleView(getContext(), i);
            // A title that is not a View is skipped, so the container can hold fewer children than
            // the adapter count.
            if (title instanceof View) {
                // In adjust mode, width 0 with weight 1 gives every title an equal share.
                // Otherwise each title keeps its own width.
                LinearLayout.LayoutParams lp = mAdjustMode
                        ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1)
                        : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                mTitleContainer.addView((View) title, lp);
            }
        }
        mIndicator = mAdapter.getIndicator(getContext());
        // An indicator that is not a View is not shown, but it still gets position and scroll
        // callbacks.
        if (mIndicator instanceof View) {
            indicatorContainer.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Marks the selected title at once instead of waiting for the next page event.
        selectTitles(mCurrentIndex);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Before the first rebuild, or with no adapter, there is nothing to measure.
        if (mTitleContainer == null) {
            return;
        }
        // Positions are rebuilt on every layout, because title widths can change after text or
        // size changes.
        mPositions.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View v = mTitleContainer.getChildAt(i);
            PositionData position = new PositionData();
            position.mLeft = v.getLeft();
            position.mTop = v.getTop();
            position.mRight = v.getRight();
            position.mBottom = v.getBottom();
            // Titles that report their content bounds let the indicator fit the text. Other titles
            // use their full bounds as the content.
            if (v instanceof IMeasurablePagerTitleView) {
                IMeasurablePagerTitleView m = (IMeasurablePagerTitleView) v;
                position.mContentLeft = m.getContentLeft();
                position.mContentTop = m.getContentTop();
                position.mContentRight = m.getContentRight();
                position.mContentBottom = m.getContentBottom();
            } else {
                position.mContentLeft = position.mLeft;
                position.mContentTop = position.mTop;
                position.mContentRight = position.mRight;
                position.mContentBottom = position.mBottom;
            }
            mPositions.add(position);
        }
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositions);
            // Positions only become known here, so the last scroll is replayed to put the
            // indicator in place without waiting for the pager to move.
            mIndicator.onPageScrolled(mScrollPosition, mScrollOffset, 0);
        }
        updateTitles(mScrollPosition, mScrollOffset);
        scrollToCurrent(mScrollPosition, mScrollOffset);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Saved so the next layout can replay them.
        mScrollPosition = position;
        mScrollOffset = positionOffset;
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        updateTitles(position, positionOffset);
        scrollToCurrent(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        // mCurrentIndex always follows the pager. The scroll fields are only reset when the pager
        // is idle, because during a drag or settle the next onPageScrolled will set them.
        mCurrentIndex = position;
        if (mScrollState == ScrollState.SCROLL_STATE_IDLE) {
            mScrollPosition = position;
            mScrollOffset = 0;
        }
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
        selectTitles(position);
        // When idle, no later scroll callback is relied on, so the titles, row scroll and
        // indicator are moved straight to the page.
        if (mScrollState == ScrollState.SCROLL_STATE_IDLE) {
            updateTitles(position, 0);
            scrollToCurrent(position, 0);
            if (mIndicator != null) {
                mIndicator.onPageScrolled(position, 0, 0);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }

    private void selectTitles(int position) {
        if (mTitleContainer == null) {
            return;
        }
        int count = mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            // The cast holds because notifyDataSetChanged adds only IPagerTitleView views to the
            // container.
            IPagerTitleView title = (IPagerTitleView) mTitleContainer.getChildAt(i);
            if (i == position) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
    }

    /**
     * The indicator covers the part [offset, 1] of title position and [0, offset] of the next one,
     * whichever way the pager moves; the others are left.
     */
    private void updateTitles(int position, float offset) {
        if (mTitleContainer == null) {
            return;
        }
        int count = mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) mTitleContainer.getChildAt(i);
            // At position 2 with offset 0.3: title 2 gets onLeave at 0.3, title 3 gets onEnter at
            // 0.3, and every other title gets onLeave at 1.
            if (i == position) {
                title.onLeave(i, count, offset, true);
            } else if (i == position + 1) {
                title.onEnter(i, count, offset, true);
            } else {
                title.onLeave(i, count, 1f, true);
            }
        }
    }

    private void scrollToCurrent(int position, float offset) {
        // Runs only in scroll mode, and only once onLayout has collected the positions.
        if (mScrollView == null || mPositions.isEmpty()) {
            return;
        }
        // The position is clamped to the known titles; on the last title next equals index, so the
        // offset has no effect.
        int index = Math.min(Math.max(position, 0), mPositions.size() - 1);
        int next = Math.min(index + 1, mPositions.size() - 1);
        float center = mPositions.get(index).horizontalCenter()
                + (mPositions.get(next).horizontalCenter() - mPositions.get(index).horizontalCenter()) * offset;
        // Puts the interpolated centre in the middle of the view. With centres 50 and 150, offset
        // 0.5 and a width of 200, the target is 100 - 100 = 0. HorizontalScrollView clamps targets
        // past either end of the row.
        mScrollView.scrollTo((int) (center - getWidth() / 2f), 0);
    }

    @Override
    public void onAttachToMagicIndicator() {
        // Rebuilds on attach, so the adapter, adjust mode and paddings set before attaching all
        // apply.
        notifyDataSetChanged();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }
}
