/*
 * Draws evenly spaced dots centred in the view, plus an indicator dot placed by the pager position
 * and offset. onPageScrolled stores the position and offset and redraws, and onDraw places the
 * indicator between the current dot and the next one. A tap, seen on ACTION_UP, is passed to the
 * click listener as the index of the dot nearest to it along the x axis.
 */
package jalsatro.chinahxmedia.com.view.indicator.circlenavigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import jalsatro.chinahxmedia.com.view.indicator.IPagerNavigator;

/**
 * A row of page dots; the indicator dot slides between them as the pager scrolls, and tapping a
 * dot reports its index.
 */
public class CircleNavigator extends View implements IPagerNavigator {
    private int mRadius;
    private int mSpacing;
    private int mCircleCount;
    private int mCircleColor = 0xFFFFFFFF;
    private int mIndicatorColor = 0xFF888888;
    private int mPosition;
    private float mOffset;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnCircleClickListener mListener;

    public CircleNavigator(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        // Converts 3 dp and 8 dp to pixels, rounding to the nearest whole pixel.
        mRadius = (int) (3 * density + 0.5f);
        mSpacing = (int) (8 * density + 0.5f);
    }

    public void setCircleCount(int circleCount) {
        mCircleCount = circleCount;
        // The dot count changes the measured width, so a new layout is requested as well as a
        // redraw.
        requestLayout();
        invalidate();
    }

    public void setCircleColor(int circleColor) {
        mCircleColor = circleColor;
        invalidate();
    }

    public void setIndicatorColor(int indicatorColor) {
        mIndicatorColor = indicatorColor;
        invalidate();
    }

    public void setCircleClickListener(OnCircleClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five dots with a 6 px radius and 16 px spacing need 5*12 + 4*16 = 124 px plus padding.
        // With no dots the result is padding only.
        int w = getPaddingLeft() + getPaddingRight() + mCircleCount * 2 * mRadius + Math.max(0, mCircleCount - 1) * mSpacing;
        int h = getPaddingTop() + getPaddingBottom() + 2 * mRadius;
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    /** Centre x of dot i; the dots are centred in the view. */
    private float centerX(int i) {
        float total = mCircleCount * 2 * mRadius + Math.max(0, mCircleCount - 1) * mSpacing;
        // Half the leftover inner width goes on each side. If the view is narrower than the dots,
        // start falls before the padding and the row spills evenly past both sides.
        float start = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2;
        return start + mRadius + i * (2 * mRadius + mSpacing);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCircleCount <= 0) {
            return;
        }
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        mPaint.setColor(mCircleColor);
        for (int i = 0; i < mCircleCount; i++) {
            canvas.drawCircle(centerX(i), cy, mRadius, mPaint);
        }
        // The position is clamped, so an out-of-range page still draws on the first or last dot.
        int cur = Math.min(Math.max(mPosition, 0), mCircleCount - 1);
        // On the last dot next equals cur, so the indicator stays there whatever the offset.
        int next = Math.min(cur + 1, mCircleCount - 1);
        // Between dots 2 and 3, which are 28 px apart, an offset of 0.5 puts the indicator 14 px
        // past dot 2.
        float x = centerX(cur) + (centerX(next) - centerX(cur)) * mOffset;
        mPaint.setColor(mIndicatorColor);
        canvas.drawCircle(x, cy, mRadius, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mListener == null || mCircleCount <= 0) {
            return super.onTouchEvent(event);
        }
        // Only ACTION_UP acts, so one tap reports one click.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int nearest = 0;
            for (int i = 1; i < mCircleCount; i++) {
                // Only the x distance is compared. A tap anywhere in the view picks a dot, and a
                // tie keeps the lower index.
                if (Math.abs(centerX(i) - event.getX()) < Math.abs(centerX(nearest) - event.getX())) {
                    nearest = i;
                }
            }
            mListener.onClick(nearest);
        }
        // Returning true for DOWN is what makes the matching UP arrive here.
        return true;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // While a scroll is under way (offset not 0), the next onPageScrolled places the
        // indicator, so selection alone does not make it jump.
        if (mOffset == 0) {
            mPosition = position;
            invalidate();
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // The dot count comes from setCircleCount, so only a new measure and redraw are needed
        // here.
        requestLayout();
        invalidate();
    }

    @Override
    public void onAttachToMagicIndicator() {
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    public interface OnCircleClickListener {
        void onClick(int index);
    }
}
