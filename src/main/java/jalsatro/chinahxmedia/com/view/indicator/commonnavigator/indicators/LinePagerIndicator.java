/*
 * Draws a filled bar along the bottom edge of this view whose two ends move between the current
 * title's and the next title's positions as the pager scrolls. onPositionDataProvide hands over
 * one PositionData per title, onPageScrolled hands over the page index and scroll fraction, and
 * each call invalidates so that onDraw recomputes the bar from both. The mode picks which edges of
 * a PositionData the bar follows, and the colour is chosen from the colour list by page index.
 */
package jalsatro.chinahxmedia.com.view.indicator.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import jalsatro.chinahxmedia.com.view.indicator.PositionData;
import jalsatro.chinahxmedia.com.view.indicator.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A line along the bottom under the current title, sliding between titles as the pager scrolls.
 * Its width follows the mode: the whole title, the title's text, or a fixed line width.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    /**
     * Read by left and right; any value other than WRAP_CONTENT or EXACTLY behaves as
     * MODE_MATCH_EDGE.
     */
    private int mMode = MODE_MATCH_EDGE;
    private float mLineHeight;
    private float mLineWidth;
    private List<Integer> mColors = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<PositionData> mPositions;
    private int mPosition;
    private float mOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        // Defaults of 3 dp tall and, for MODE_EXACTLY, 10 dp wide, converted to pixels by the
        // screen density.
        mLineHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        mLineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    public void setColors(Integer... colors) {
        // The list wraps the passed array and has a fixed size; with no colours the list is empty,
        // and onDraw then keeps the paint's last colour.
        mColors = Arrays.asList(colors);
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
        invalidate();
    }

    private float left(PositionData position) {
        if (mMode == MODE_WRAP_CONTENT) {
            return position.mContentLeft;
        } else if (mMode == MODE_EXACTLY) {
            // Centred on the title: a centre of 100 and a line width of 30 give a span from 85 to
            // 115.
            return position.horizontalCenter() - mLineWidth / 2;
        }
        return position.mLeft;
    }

    private float right(PositionData position) {
        if (mMode == MODE_WRAP_CONTENT) {
            return position.mContentRight;
        } else if (mMode == MODE_EXACTLY) {
            return position.horizontalCenter() + mLineWidth / 2;
        }
        return position.mRight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPositions == null || mPositions.isEmpty()) {
            return;
        }
        int last = mPositions.size() - 1;
        // Both indices are clamped into the list, so on the last page next is the same as cur and
        // the bar stays put whatever the offset; a negative position clamps to 0.
        PositionData cur = mPositions.get(Math.min(Math.max(mPosition, 0), last));
        PositionData next = mPositions.get(Math.min(Math.max(mPosition + 1, 0), last));
        // Linear interpolation: with cur left 0, next left 120 and offset 0.25, l is 30. The same
        // applies to r.
        float l = left(cur) + (left(next) - left(cur)) * mOffset;
        float r = right(cur) + (right(next) - right(cur)) * mOffset;
        if (!mColors.isEmpty()) {
            // The colour cycles by page index and switches when mPosition changes, with no
            // blending: with 3 colours, page 4 uses the colour at index 1.
            mPaint.setColor(mColors.get(Math.abs(mPosition) % mColors.size()));
        }
        // The bar fills the bottom mLineHeight pixels of this view's height.
        canvas.drawRect(l, getHeight() - mLineHeight, r, getHeight(), mPaint);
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
