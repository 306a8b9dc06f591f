/*
 * A thin subclass of the support library's refresh widget with unchanged behaviour, plus a
 * listener type in this package.
 */
package com.cynovia.view.refresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Material pull-to-refresh spinner over one scrolling child (the support library's widget), with
 * its own listener type so callers need only this package.
 */
public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Because it extends the support listener, an instance can be passed straight to
     * setOnRefreshListener.
     */
    public interface OnRefreshListener extends android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {
        @Override
        void onRefresh();
    }
}
