/*
 * Stops pull-to-refresh from taking horizontal drags meant for a pager or banner inside it.
 * ACTION_DOWN records the start point. Each ACTION_MOVE compares the distance moved on each axis
 * and may latch mHorizontalDrag. UP or CANCEL clears the latch. While the latch is set,
 * intercepting is refused without asking the base layout, so the child keeps the whole gesture.
 */
package jalsatro.chinahxmedia.com.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.cynovia.view.refresh.SwipeRefreshLayout;

/**
 * A pull-to-refresh layout that leaves horizontal drags to the pager or banner inside it: once a
 * drag moves more sideways than down, it stops intercepting until the finger lifts.
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {
    private final int mTouchSlop;
    private float mStartX;
    private float mStartY;
    private boolean mHorizontalDrag;

    public VpSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The platform's touch slop for this screen; smaller sideways moves never count as
        // horizontal.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // ACTION_MASK drops the pointer index bits, so multi-touch actions still match the cases
        // below.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mStartX = ev.getX();
                mStartY = ev.getY();
                // A new gesture starts undecided, whatever the last gesture did.
                mHorizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mHorizontalDrag) {
                    // Once the drag is judged horizontal, the rest of the gesture is left to the
                    // child.
                    return false;
                }
                float dx = Math.abs(ev.getX() - mStartX);
                float dy = Math.abs(ev.getY() - mStartY);
                // With a slop of 8 px, moving 20 px sideways and 5 px down counts as horizontal.
                // Moving 6 px sideways does not count, because it is still within the slop.
                if (dx > mTouchSlop && dx > dy) {
                    mHorizontalDrag = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clears the latch so the next gesture is judged again.
                mHorizontalDrag = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
