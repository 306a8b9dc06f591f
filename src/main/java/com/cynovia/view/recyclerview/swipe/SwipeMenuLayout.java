/*
 * Lays out the menu just past the content's right edge, outside the visible width, and reveals it
 * by scrolling the whole layout horizontally. getScrollX() is the only state that says how open
 * the row is: 0 is closed and the menu's width is fully open. Touches are first watched in
 * onInterceptTouchEvent and taken over only once they become a horizontal drag. After that,
 * onTouchEvent moves the scroll with the finger and, on release, animates it through mScroller to
 * fully open or closed. computeScroll steps that animation on each frame.
 */
package com.cynovia.view.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * Row with a hidden menu: the first child is the content, the second the menu, laid out right of
 * the content. Dragging left (or open()) slides the menu into view.
 */
public class SwipeMenuLayout extends FrameLayout {
    private final Scroller mScroller;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    /**
     * Set once a gesture passes the slop horizontally. It is cleared on the next down in
     * onInterceptTouchEvent, or on up or cancel in onTouchEvent.
     */
    private boolean mDragging;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private int getMenuWidth() {
        // 0 when there is no menu child, so scrolling and open() then stay at 0.
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int l = getPaddingLeft();
        int t = getPaddingTop();
        int contentRight = l;
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            contentRight = l + content.getMeasuredWidth();
            content.layout(l, t, contentRight, t + content.getMeasuredHeight());
        }
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            menu.layout(contentRight, t, contentRight + menu.getMeasuredWidth(), t + menu.getMeasuredHeight());
        }
    }

    public boolean isOpen() {
        // A partly dragged row also counts as open.
        return getScrollX() > 0;
    }

    public void open() {
        smoothScrollTo(getMenuWidth());
    }

    public void close() {
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int x) {
        // Any running animation is stopped first, so the new one starts from the current position
        // rather than jumping.
        mScroller.abortAnimation();
        mScroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset is true while the animation runs. Each frame applies the current x
        // and asks for another frame until the animation ends.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // a recycled row comes back closed
        mScroller.abortAnimation();
        scrollTo(0, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Recorded here because a child that consumes the down means onTouchEvent never
                // sees it.
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Children keep the gesture, such as taps and vertical moves, until it becomes a
                // horizontal drag.
                return startDragIfNeeded(ev);
            case MotionEvent.ACTION_UP:
                // a tap on the visible part of the content closes an open menu
                if (isOpen() && ev.getX() < getWidth() - getScrollX()) {
                    close();
                    return true;
                }
                break;
        }
        return false;
    }

    private boolean startDragIfNeeded(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        // A gesture counts as a drag only past the slop and more sideways than vertical. Vertical
        // gestures are left to the list.
        if (!mDragging && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
            mDragging = true;
            // Resetting the last x here stops the slop distance from showing up as a jump.
            mLastX = ev.getX();
            // Stops the list from taking over the gesture for vertical scrolling mid-drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                // Returning true keeps the rest of the gesture coming here when no child consumed
                // the down.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (startDragIfNeeded(ev)) {
                    // Moving the finger left raises the scroll. From scroll 0, a move from 500 to
                    // 420 gives 80, which is then clamped to the range 0 to menu width.
                    int x = (int) (getScrollX() + mLastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(getMenuWidth(), x)), 0);
                    mLastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    // The row settles to the nearer end: with a 300-pixel menu, a scroll of 151
                    // opens and 150 closes.
                    if (getScrollX() > getMenuWidth() / 2) {
                        open();
                    } else {
                        close();
                    }
                } else if (isOpen()) {
                    close();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
