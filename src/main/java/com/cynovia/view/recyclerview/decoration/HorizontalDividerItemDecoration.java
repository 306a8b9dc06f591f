/*
 * Places the divider as a strip of getDividerSize(true) pixels under each item, spanning the
 * list's padded width less the start and end margins, and reserves the same height below the item.
 */
package com.cynovia.view.recyclerview.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Horizontal lines below the items of a vertical list; margins inset them from left and right.
 */
public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    protected HorizontalDividerItemDecoration(Builder builder) {
        super(builder);
    }

    @Override
    protected void getDividerBounds(Rect bounds, RecyclerView parent, View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        // The strip starts past the item's bottom margin and follows translationY, so it moves
        // with item animations. For example, bottom 200, margin 8 and size 2 give a strip from 208
        // to 210.
        int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
        bounds.set(parent.getPaddingLeft() + mMarginStart, top,
                parent.getWidth() - parent.getPaddingRight() - mMarginEnd, top + getDividerSize(true));
    }

    @Override
    protected void setItemOffsets(Rect outRect) {
        // Only the bottom edge is offset, which matches where getDividerBounds draws.
        outRect.bottom = getDividerSize(true);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {

        public Builder(Context context) {
            super(context);
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
