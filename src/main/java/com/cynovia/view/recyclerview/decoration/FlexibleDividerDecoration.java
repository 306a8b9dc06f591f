/*
 * Draws a divider in the gap after each RecyclerView item except the last, painted from a drawable
 * resource or a plain colour. A Builder collects the settings, and the constructor copies them
 * into final fields, so a decoration never changes after build(). RecyclerView calls
 * getItemOffsets to reserve the gap and onDraw to paint it. Both go through hasDivider, so the
 * reserved space and the painted dividers always match. The geometry comes from the subclass hooks
 * setItemOffsets and getDividerBounds.
 */
package com.cynovia.view.recyclerview.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A divider after every item but the last, drawn with a drawable or a colour. Subclasses say
 * where it goes (below or right of the item).
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * Null unless a drawable resource was given; when it is present it is drawn instead of mPaint.
     */
    protected final Drawable mDrawable;
    protected final Paint mPaint;
    protected final int mSize;
    protected final int mMarginStart;
    protected final int mMarginEnd;
    /**
     * Scratch rectangle refilled for each child in onDraw, so drawing allocates nothing; it holds
     * one child's bounds at a time.
     */
    private final Rect mBounds = new Rect();

    protected FlexibleDividerDecoration(Builder<?> builder) {
        // A resource id of 0 means no drawable was chosen.
        mDrawable = builder.mDrawableRes != 0 ? ContextCompat.getDrawable(builder.mContext, builder.mDrawableRes) : null;
        mPaint = new Paint();
        mPaint.setColor(builder.mColor);
        mSize = builder.mSize;
        mMarginStart = builder.mMarginStart;
        mMarginEnd = builder.mMarginEnd;
    }

    /**
     * The divider's thickness: the size set, else the drawable's own size along that axis, else 1.
     */
    protected int getDividerSize(boolean horizontal) {
        // An explicit size wins: size(4) gives 4 whatever the drawable measures. A drawable that
        // reports no intrinsic size (-1) falls through to the 1-pixel default.
        if (mSize > 0) {
            return mSize;
        }
        if (mDrawable != null) {
            int size = horizontal ? mDrawable.getIntrinsicHeight() : mDrawable.getIntrinsicWidth();
            if (size > 0) {
                return size;
            }
        }
        return 1;
    }

    /**
     * Sets bounds to the divider's area for the given child.
     */
    protected abstract void getDividerBounds(Rect bounds, RecyclerView parent, View child);

    /**
     * Sets the space left for the divider of one item.
     */
    protected abstract void setItemOffsets(Rect outRect);

    /**
     * With 5 items, only positions 0 to 3 get a divider. A view with NO_POSITION, such as one
     * being removed, gets none, and so does every view when no adapter is set.
     */
    private boolean hasDivider(RecyclerView parent, View child) {
        int position = parent.getChildAdapterPosition(child);
        RecyclerView.Adapter adapter = parent.getAdapter();
        return position != RecyclerView.NO_POSITION && adapter != null && position < adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Zeroing first means that items without a divider, such as the last one, reserve no
        // space.
        outRect.set(0, 0, 0, 0);
        if (hasDivider(parent, view)) {
            setItemOffsets(outRect);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent, child)) {
                continue;
            }
            getDividerBounds(mBounds, parent, child);
            if (mDrawable != null) {
                mDrawable.setBounds(mBounds);
                mDrawable.draw(c);
            } else {
                c.drawRect(mBounds, mPaint);
            }
        }
    }

    /**
     * The self-typed parameter lets subclass builders chain setters and still reach their own
     * build(). The casts to T are what the suppressed warning covers.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<T extends Builder<T>> {
        private final Context mContext;
        private int mColor;
        private int mDrawableRes;
        private int mSize;
        private int mMarginStart;
        private int mMarginEnd;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * A colour value (not a resource id).
         */
        public T color(int color) {
            mColor = color;
            // Clearing the drawable lets a later color() override an earlier drawable(). With
            // neither set, the colour stays 0, which is a fully transparent paint.
            mDrawableRes = 0;
            return (T) this;
        }

        public T drawable(int drawableRes) {
            mDrawableRes = drawableRes;
            return (T) this;
        }

        /**
         * Thickness in pixels.
         */
        public T size(int size) {
            mSize = size;
            return (T) this;
        }

        /**
         * Insets at both ends of the divider, in pixels.
         */
        public T margin(int start, int end) {
            mMarginStart = start;
            mMarginEnd = end;
            return (T) this;
        }
    }
}
