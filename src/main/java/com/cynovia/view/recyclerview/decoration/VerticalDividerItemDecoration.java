/*
 * Places the divider as a strip of getDividerSize(false) pixels right of each item, spanning the
 * list's padded height less the start and end margins, and reserves the same width to the item's
 * right.
 */
package com.cynovia.view.recyclerview.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Vertical lines right of the items of a horizontal list; margins inset them from top and bottom.
 */
public class VerticalDividerItemDecoration extends FlexibleDividerDecoration {

    protected VerticalDividerItemDecoration(Builder builder) {
        super(builder);
    }

    @Override
    protected void getDividerBounds(Rect bounds, RecyclerView parent, View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        // The strip starts past the item's right margin and follows translationX. For example,
        // right 300, margin 0 and size 3 give a strip from 300 to 303.
        int left = child.getRight() + lp.rightMargin + Math.round(child.getTranslationX());
        bounds.set(left, parent.getPaddingTop() + mMarginStart,
                left + getDividerSize(false), parent.getHeight() - parent.getPaddingBottom() - mMarginEnd);
    }

    @Override
    protected void setItemOffsets(Rect outRect) {
        // Only the right edge is offset, which matches where getDividerBounds draws.
        outRect.right = getDividerSize(false);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {

        public Builder(Context context) {
            super(context);
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }
}
