/*
 * Turns vertical scroll deltas into onHide and onShow calls, firing each only when the visibility
 * flag changes. mScrolledDistance adds up movement only in the direction that would flip the
 * current state.
 */
package jalsatro.chinahxmedia.com.assit.listener;

import android.support.v7.widget.RecyclerView;

/**
 * Tells when a list has scrolled far enough down to hide a bar (onHide) or back up, or to its top,
 * to show it again (onShow).
 */
public abstract class HidingScrollListener extends RecyclerView.OnScrollListener {

    private static final int HIDE_THRESHOLD = 20;
    private int mScrolledDistance = 0;
    private boolean mControlsVisible = true;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // At the very top the bar always comes back and the count starts again.
        if (!recyclerView.canScrollVertically(-1)) {
            if (!mControlsVisible) {
                onShow();
                mControlsVisible = true;
            }
            mScrolledDistance = 0;
            return;
        }
        // The total is checked before this event's dy is added, so the switch fires one event
        // late. For example, dy of 15 then 10 reaches 25, and the hide happens on the next scroll.
        if (mScrolledDistance > HIDE_THRESHOLD && mControlsVisible) {
            onHide();
            mControlsVisible = false;
            mScrolledDistance = 0;
        } else if (mScrolledDistance < -HIDE_THRESHOLD && !mControlsVisible) {
            onShow();
            mControlsVisible = true;
            mScrolledDistance = 0;
        }
        if ((mControlsVisible && dy > 0) || (!mControlsVisible && dy < 0)) {
            mScrolledDistance += dy;
        }
    }

    public abstract void onHide();

    public abstract void onShow();
}
