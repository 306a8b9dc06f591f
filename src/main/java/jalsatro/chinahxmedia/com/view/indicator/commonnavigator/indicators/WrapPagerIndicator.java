/*
 * Draws a filled pill around the text of the current title, sliding and resizing toward the next
 * title's text as the pager scrolls. As in the line indicator, onPositionDataProvide stores the
 * per-title PositionData and onPageScrolled stores the page index and fraction. Each call
 * invalidates the view so that onDraw interpolates the text edges and adds the padding.
 */
package jalsatro.chinahxmedia.com.view.indicator.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;

import jalsatro.chinahxmedia.com.view.indicator.PositionData;
import jalsatro.chinahxmedia.com.view.indicator.commonnavigator.abs.IPagerIndicator;

import java.util.List;

/**
 * A filled, fully rounded box around the current title's text, sliding between titles as the pager
 * scrolls.
 */
public class WrapPagerIndicator extends View implements IPagerIndicator {
    private int mVerticalPadding;
    private int mHorizontalPadding;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private List<PositionData> mPositions;
    private int mPosition;
    private float mOffset;

    public WrapPagerIndicator(Context context) {
        super(context);
        // Defaults of 6 dp vertical and 10 dp horizontal padding, truncated to whole pixels.
        mVerticalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        mHorizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
    }

    public void setFillColor(int fillColor) {
        mPaint.setColor(fillColor);
        invalidate();
    }

    public void setVerticalPadding(int verticalPadding) {
        mVerticalPadding = verticalPadding;
        invalidate();
    }

    public void setHorizontalPadding(int horizontalPadding) {
        mHorizontalPadding = horizontalPadding;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPositions == null || mPositions.isEmpty()) {
            return;
        }
        int last = mPositions.size() - 1;
        // Clamped like the line indicator: on the last page next equals cur, so the pill stops
        // moving.
        PositionData cur = mPositions.get(Math.min(Math.max(mPosition, 0), last));
        PositionData next = mPositions.get(Math.min(Math.max(mPosition + 1, 0), last));
        // Blends the two titles' text edges and then widens them by the padding. Text spans of
        // 40–80 and 140–200 at offset 0.5 give 90–140, which becomes 80–150 with a padding of 10.
        float left = cur.mContentLeft + (next.mContentLeft - cur.mContentLeft) * mOffset - mHorizontalPadding;
        float right = cur.mContentRight + (next.mContentRight - cur.mContentRight) * mOffset + mHorizontalPadding;
        // The vertical extent comes from the current title alone and is not blended with the next
        // title.
        mRect.set(left, cur.mContentTop - mVerticalPadding, right, cur.mContentBottom + mVerticalPadding);
        // A radius of half the height turns both short ends into full semicircles.
        float radius = mRect.height() / 2;
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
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
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositions = dataList;
        invalidate();
    }
}
