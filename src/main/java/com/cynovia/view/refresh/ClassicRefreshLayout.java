/*
 * Wraps one content view with a pull-down header whose height follows the finger, while the
 * content is shifted down by the same amount. dispatchTouchEvent watches each gesture before
 * passing it on, handleHeaderScroll resizes the header, and on release onPointerUp either snaps
 * open and starts a refresh or collapses. The header object holds the shared state: its
 * IRefreshHeader state decides whether a drag is damped, capped or reset. refreshComplete and
 * refreshFailure later collapse the header again. Pulling listeners get each height set by a drag
 * or by an animation frame.
 */
package com.cynovia.view.refresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.cynovia.utils.DisplayUtils;

import java.util.ArrayList;

public class ClassicRefreshLayout extends FrameLayout implements IRefreshLayout {

    /**
     * Current header; every state question goes to it, so it must be set before any touch or
     * refresh call.
     */
    private IRefreshHeader mHeader;
    private View mTarget;
    /**
     * Same object as mHeader, seen as a View; its layout height is the visible pull distance.
     */
    private View mHeaderView;
    /**
     * Set once a single downward move in the current gesture exceeds mThreshold, and cleared on
     * each ACTION_DOWN.
     */
    private boolean mEnabled;//是否能够刷新
    /**
     * Y of the previous event, not of the gesture start, so each move is measured from the last
     * one.
     */
    private float mStartY;
    private OnRefreshListener mRefreshListener;
    /**
     * Created on the first add, so it stays null until a listener has been added.
     */
    private ArrayList<OnRefreshPullingListener> mPullingListeners;


    /**
     * Field initializers run after the FrameLayout constructor, so getContext() is usable here;
     * this is the height the header holds while refreshing.
     */
    private int mFinalHeight = (int) DisplayUtils.dp2px(getContext(), 50);
    /**
     * Release threshold of 1.3 times the refreshing height, e.g. 50 dp gives 65 dp; a release
     * above it starts a refresh.
     */
    private int mRefreshHeight = (int) (mFinalHeight * 1.3);
    /**
     * Damping factor for downward drags, recomputed on each move.
     */
    private double mDragIndex = 1;
    /**
     * Length scale of the damping curve in pixels: the factor falls to about 0.37 when the header
     * is this tall.
     */
    private final double mRatio = 400;

    private int mAnimDuration = 300;
    /**
     * Minimum downward step, in pixels, that a single move event must exceed to arm the drag.
     */
    private int mThreshold = 10;

    public ClassicRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ClassicRefreshLayout(Context context) {
        this(context, null);
    }

    public ClassicRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The content is taken as child 0, so any second child present here is rejected.
        if (getChildCount() > 1) {
            throw new IllegalStateException("ClassicRefreshLayout can only have one child");
        }

        mTarget = getChildAt(0);
        // A header already installed through setRefreshView is kept; the default one is created
        // only otherwise.
        if (mHeaderView == null) {
            mHeader = new RefreshHeaderView(getContext());
            setRefreshView(mHeader);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A layout built in code is never inflated, so its content and default header are taken
        // here, on the first attach, instead.
        if (mHeaderView == null) {
            onFinishInflate();
        }
    }

    public void setRefreshView(IRefreshHeader header) {
        if (header instanceof View) {
            mHeader = header;

            if (mHeaderView != null) {
                removeView(mHeaderView);
            }

            // Zero height keeps the header hidden until pulled, and because it is appended after
            // the content it is drawn on top of it.
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
            mHeaderView = (View) header;
            addView(mHeaderView, layoutParams);
        }
    }

    /**
     * Takes the refreshing height in pixels and derives the release threshold from it, e.g. 100
     * gives 130.
     */
    public void setRefreshingHeight(int height) {
        mFinalHeight = height;
        this.mRefreshHeight = (int) (mFinalHeight * 1.3);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        switch (MotionEventCompat.getActionMasked(e)) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture has to pass the threshold again before a downward drag moves the
                // header.
                mEnabled = false;
                mStartY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float y = e.getY();
                // Delta since the previous event; a positive value means the finger moved down.
                float detalY = y - mStartY;
                mStartY = y;

                // Upward moves, and any move during a refresh, resize the header without waiting
                // for the threshold.
                if (isRefreshing() || detalY < 0) {
                    handleHeaderScroll(detalY);
                    break;
                }

                // The move that first crosses the threshold only arms the drag, so the header
                // starts following on the next move.
                if (mEnabled) {
                    handleHeaderScroll(detalY);
                }

                if (!mEnabled && detalY > mThreshold) {
                    mEnabled = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // During a refresh the header keeps its height on release; otherwise it settles
                // open or closed.
                if (!isRefreshing()) {
                    onPointerUp();
                }
                break;
        }
        // The event is always passed on, so the content still receives it.
        return super.dispatchTouchEvent(e);
    }

    private void onPointerUp() {
        int currentHeight = mHeaderView.getHeight();
        int newHeight = currentHeight;
        // With a threshold of 130 and a refreshing height of 100, a release at 150 snaps to 100
        // and refreshes, and a release at 80 collapses to 0. A release at exactly 130 keeps the
        // height, and startPullAnim then does nothing.
        if (currentHeight > mRefreshHeight) {
            newHeight = mFinalHeight;
            onRefreshing();
        } else if (currentHeight < mRefreshHeight) {
            newHeight = 0;
            onRefreshReset();
        }
        startPullAnim(newHeight, null);
    }

    private void startPullAnim(int newHeight, Animator.AnimatorListener listener) {
        // No animator starts when the header is already at the target height, so a passed listener
        // is not called in that case.
        if (mHeaderView.getHeight() != newHeight) {
            ValueAnimator animator = ValueAnimator.ofInt(mHeaderView.getHeight(), newHeight);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int height = (Integer) animation.getAnimatedValue();
                    LayoutParams layoutParams = (LayoutParams) mHeaderView.getLayoutParams();
                    layoutParams.height = height;
                    mHeaderView.setLayoutParams(layoutParams);
                    // The content offset tracks the header height frame by frame, so the content
                    // stays just below the header.
                    mTarget.setTranslationY(height);

                    onPulling(height);
                }
            });

            if (listener != null) {
                animator.addListener(listener);
            }

            animator.setDuration(mAnimDuration);
            animator.start();
        }
    }

    private void handleHeaderScroll(float detalY) {
        LayoutParams layoutParams = (LayoutParams) mHeaderView.getLayoutParams();
        // The header grows only while the content is scrolled to its top; shrinking below is
        // applied at any scroll position.
        if (!canTargetScrollUp()) {
            if (detalY > 0) {
                if (isRefreshing()) {
                    // During a refresh the drag is undamped but capped at the refreshing height.
                    layoutParams.height += detalY;
                    if (layoutParams.height > mFinalHeight) {
                        layoutParams.height = mFinalHeight;
                    }
                } else {
                    // Damping falls with height: at 0 px a move counts fully, at 400 px only about
                    // 37% (exp(-1)); the compound assignment below truncates to whole pixels.
                    mDragIndex = Math.exp(-(layoutParams.height / mRatio));
                    if (mDragIndex < 0) {
                        mDragIndex = 0;
                    }
                    layoutParams.height += detalY * mDragIndex;

                    // Past the release threshold the header switches to its prepared look, meaning
                    // that a release will refresh.
                    if (layoutParams.height > mRefreshHeight) {
                        onRefreshPrepared();
                    }
                }
            }
        }
        // Upward moves are applied undamped and clamped at 0.
        if (detalY < 0) {
            layoutParams.height += detalY;
            if (layoutParams.height < 0) {
                layoutParams.height = 0;
            }

            // Dropping back under the threshold returns the header from prepared to normal.
            if (layoutParams.height < mRefreshHeight && !isRefreshing()) {
                onRefreshReset();
            }
        }

        mHeaderView.setLayoutParams(layoutParams);
        // Height and content offset stay equal, and the listeners see the new height.
        mTarget.setTranslationY(layoutParams.height);

        onPulling(layoutParams.height);
    }

    /**
     * Return whether it is possible for the child view of this layout to
     * scroll up. Override this if the child view is a custom view.
     */
    public boolean canTargetScrollUp() {
        boolean ret = false;
        if (mTarget != null) {
            // Before API 14, an AbsListView counts as able to scroll up when it has children and
            // either its first visible item is past position 0 or its first child's top lies above
            // the top padding.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                if (mTarget instanceof android.widget.AbsListView) {
                    final android.widget.AbsListView absListView = (android.widget.AbsListView) mTarget;
                    ret = absListView.getChildCount() > 0
                            && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0)
                            .getTop() < absListView.getPaddingTop());
                } else {
                    ret = ViewCompat.canScrollVertically(mTarget, -1) || mTarget.getScrollY() > 0;
                }
            } else {
                // From API 14 the negative direction asks whether the content can scroll toward
                // its top.
                ret = ViewCompat.canScrollVertically(mTarget, -1);
            }
        }

        return ret;
    }

    /**
     * Return whether it is possible for the child view of this layout to
     * scroll down. Override this if the child view is a custom view.
     */
    public boolean canTargetScrollDown() {
        boolean ret = false;
        if (mTarget != null) {
            // Same structure as canTargetScrollUp, with direction 1; the drag logic in this class
            // uses only the up check.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                if (mTarget instanceof android.widget.AbsListView) {
                    final android.widget.AbsListView absListView = (android.widget.AbsListView) mTarget;
                    ret = absListView.getChildCount() > 0
                            && (absListView.getLastVisiblePosition() == absListView.getChildCount() - 1 || absListView
                            .getChildAt(absListView.getChildCount() - 1).getBottom() <= absListView.getPaddingBottom());
                } else {
                    ret = ViewCompat.canScrollVertically(mTarget, 1) || mTarget.getScrollY() > 0;
                }
            } else {
                ret = ViewCompat.canScrollVertically(mTarget, 1);
            }
        }

        return ret;
    }

    /**
     * Reads the header's state, so it requires a header to be installed.
     */
    public boolean isRefreshing() {
        return mHeader.isRefreshing();
    }

    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        this.mRefreshListener = refreshListener;
    }

    public void addOnRefreshPullingListener(OnRefreshPullingListener listener) {
        if (listener != null) {
            // Null listeners are dropped, while duplicates are kept and notified once per copy.
            if (mPullingListeners == null) {
                mPullingListeners = new ArrayList<OnRefreshPullingListener>();
            }
            mPullingListeners.add(listener);
        }
    }

    public void removeOnRefreshPullingListener(OnRefreshPullingListener listener) {
        if (mPullingListeners != null) {
            // Removes one copy of the listener.
            mPullingListeners.remove(listener);
        }
    }

    /**
     * Programmatic start: animates the header open, switches it to refreshing and notifies the
     * refresh listener, just as a release would.
     */
    public void refreshStart() {
        if (!isRefreshing()) {
            onRefreshing();
        }
    }

    public void refreshComplete() {
        // The collapse is posted to run 300 ms later on the view's message queue.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                onRefreshCompleted();
            }
        }, 300);
    }

    public void refreshFailure() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                onRefreshFailed();
            }
        }, 300);
    }

    @Override
    public void onPulling(int y) {
        if (mPullingListeners != null) {
            for (int i = 0, len = mPullingListeners.size(); i < len; i++) {
                // The int height is widened to the listeners' float parameter.
                mPullingListeners.get(i).onPulling(y);
            }
        }
    }

    @Override
    public void onRefreshPrepared() {
        if (!isRefreshing()) {
            mHeader.setRefreshPrepared();
        }
    }

    @Override
    public void onRefreshing() {
        // The guard makes repeated calls harmless: the animation, header switch and listener
        // callback happen once per refresh.
        if (!isRefreshing()) {
            startPullAnim(mFinalHeight, null);
            mHeader.setRefreshing();

            if (mRefreshListener != null) {
                mRefreshListener.onRefresh();
            }
        }
    }

    @Override
    public void onRefreshCompleted() {
        // Nothing happens if the header is already normal; otherwise it shows the completed look
        // while collapsing, then returns to normal when the animation ends.
        if (!mHeader.isCurrentState(IRefreshHeader.STATE_NORMAL)) {
            mHeader.setRefreshCompleted();

            startPullAnim(0, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    onRefreshReset();
                }
            });
        }
    }

    @Override
    public void onRefreshFailed() {
        // Same flow as onRefreshCompleted, but with the failed look during the collapse.
        if (!mHeader.isCurrentState(IRefreshHeader.STATE_NORMAL)) {
            mHeader.setRefreshFailed();

            startPullAnim(0, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    onRefreshReset();
                }
            });
        }
    }

    @Override
    public void onRefreshReset() {
        // Sets the header back to normal; the header ignores this if it is already normal.
        mHeader.refreshReset();
    }

    /**
     * Called when a refresh starts, either from a release past the threshold or from refreshStart.
     */
    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * Receives the header height in pixels on each drag step and each animation frame.
     */
    public interface OnRefreshPullingListener {
        void onPulling(float height);
    }

}
