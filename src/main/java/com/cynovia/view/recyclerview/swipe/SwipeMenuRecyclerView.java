/*
 * Adds one behaviour to the list: on each touch-down, every visible SwipeMenuLayout row that is
 * open, other than the row under the finger, starts closing. The event is then handled exactly as
 * the parent class would handle it.
 */
package com.cynovia.view.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cynovia.view.recyclerview.FinalRecyclerView;

/**
 * List of SwipeMenuLayout rows: touching the list closes any open menu other than the touched
 * row's.
 */
public class SwipeMenuRecyclerView extends FinalRecyclerView {

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Null when the touch falls between rows; then every open row closes.
            View touched = findChildViewUnder(e.getX(), e.getY());
            for (int i = 0, count = getChildCount(); i < count; i++) {
                View child = getChildAt(i);
                if (child != touched && child instanceof SwipeMenuLayout && ((SwipeMenuLayout) child).isOpen()) {
                    ((SwipeMenuLayout) child).close();
                }
            }
        }
        return super.onInterceptTouchEvent(e);
    }
}
