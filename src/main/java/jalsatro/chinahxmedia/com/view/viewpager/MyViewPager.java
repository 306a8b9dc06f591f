/*
 * Wraps both of ViewPager's touch entry points so that an IllegalArgumentException from either is
 * caught and the event is reported as not handled.
 */
package jalsatro.chinahxmedia.com.view.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that survives the multi-touch sequences on which ViewPager throws
 * "pointerIndex out of range", ignoring that event instead.
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // Returning false on failure means the pager does not take the gesture, so the child
            // keeps receiving it.
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            // Returning false on failure tells the parent the event went unused; the pager's own
            // drag state stays as the failed call left it.
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
