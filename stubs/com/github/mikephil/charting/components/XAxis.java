/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): the index axis: labels from the x values (through the formatter),
   every (labelsToSkip + 1)th or as many as fit, kept inside the view, with optional grid lines. */
package com.github.mikephil.charting.components;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.formatter.XAxisValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class XAxis extends AxisBase {

    /**
     * The library's XAxisPosition also has BOTH_SIDED, TOP_INSIDE and BOTTOM_INSIDE, while this
     * stub has only TOP and BOTTOM.
     */
    public enum XAxisPosition { TOP, BOTTOM }

    private XAxisPosition mPosition = XAxisPosition.TOP;
    private boolean mAvoidFirstLastClipping;
    private int mLabelsToSkip = -1;
    private XAxisValueFormatter mFormatter;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    /** Keep the outermost labels inside the view (this stand-in keeps every label inside). */
    public void setAvoidFirstLastClipping(boolean enabled) {
        mAvoidFirstLastClipping = enabled;
    }

    /**
     * In this stub a negative count brings back automatic label spacing, while the library clamps
     * a negative count to zero.
     */
    public void setLabelsToSkip(int count) {
        mLabelsToSkip = count;
    }

    public void setValueFormatter(XAxisValueFormatter formatter) {
        mFormatter = formatter;
    }

    /** Height the labels need beside the content. */
    public float getRequiredHeight() {
        return drawsLabels() ? textHeight() + 2 * mYOffset : 0f;
    }

    /** Draws the axis for x index i at base + (i + 0.5) * step. */
    public void render(Canvas c, RectF content, List<String> xVals, float base, float step,
                       ViewPortHandler viewPortHandler, int viewWidth) {
        if (!mEnabled) {
            return;
        }
        boolean bottom = mPosition == XAxisPosition.BOTTOM;
        float lineY = bottom ? content.bottom : content.top;
        if (mDrawAxisLine) {
            c.drawLine(content.left, lineY, content.right, lineY, mAxisPaint);
        }
        if ((!mDrawLabels && !mDrawGridLines) || xVals.isEmpty() || step <= 0f) {
            return;
        }
        int from = Math.max(0, (int) Math.ceil((content.left - base) / step - 0.5f));
        int to = Math.min(xVals.size() - 1, (int) ((content.right - base) / step - 0.5f));
        if (from > to) {
            return;
        }
        int every = mLabelsToSkip + 1;
        if (mLabelsToSkip < 0) {
            float width = Math.max(mLabelPaint.measureText(label(xVals, from, viewPortHandler)),
                    mLabelPaint.measureText(label(xVals, to, viewPortHandler))) + 2 * mXOffset;
            every = Math.max(1, (int) Math.ceil(width / step));
        }
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
        float textY = bottom ? content.bottom + mYOffset - mLabelPaint.getFontMetrics().ascent
                : content.top - mYOffset - mLabelPaint.getFontMetrics().descent;
        for (int i = from - from % every; i <= to; i += every) {
            if (i < from) {
                continue;
            }
            float x = base + (i + 0.5f) * step;
            if (mDrawGridLines) {
                c.drawLine(x, content.top, x, content.bottom, mGridPaint);
            }
            if (mDrawLabels) {
                String label = label(xVals, i, viewPortHandler);
                float half = mLabelPaint.measureText(label) / 2f;
                c.drawText(label, Math.max(half, Math.min(viewWidth - half, x)), textY, mLabelPaint);
            }
        }
    }

    private String label(List<String> xVals, int index, ViewPortHandler viewPortHandler) {
        String value = xVals.get(index);
        return mFormatter != null ? mFormatter.getXValue(value, index, viewPortHandler) : value;
    }
}
