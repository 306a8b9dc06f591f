/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): a value axis on the left or right of the content: its range
   (data range, headroom, fixed minimum/maximum) and five evenly spaced labels with grid lines. */
package com.github.mikephil.charting.components;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.utils.Utils;

public class YAxis extends AxisBase {

    public enum AxisDependency { LEFT, RIGHT }

    /**
     * This stub always draws five labels that split the range evenly, while the library's YAxis
     * defaults to six, lets you change the count and rounds the label interval.
     */
    private static final int LABEL_COUNT = 5;
    private final AxisDependency mSide;
    private float mAxisMinimum = Float.NaN;
    private float mAxisMaximum = Float.NaN;
    private float mSpaceTop = 10f;
    private boolean mDrawLimitLinesBehindData;

    public YAxis(AxisDependency side) {
        mSide = side;
    }

    public void setAxisMinValue(float min) {
        mAxisMinimum = min;
    }

    public void setAxisMaxValue(float max) {
        mAxisMaximum = max;
    }

    /** Headroom above the data, in percent of its range. */
    public void setSpaceTop(float percent) {
        mSpaceTop = percent;
    }

    public void setDrawLimitLinesBehindData(boolean enabled) {
        mDrawLimitLinesBehindData = enabled;
    }

    /** Gap in pixels between the labels and the content. */
    public float getXOffset() {
        return mXOffset;
    }

    /** {min, max} shown for data from dataMin to dataMax: the fixed ends where set, else 10% below and spaceTop% above. */
    public float[] getRange(float dataMin, float dataMax) {
        float span = dataMax - dataMin == 0f ? 1f : dataMax - dataMin;
        float min = Float.isNaN(mAxisMinimum) ? dataMin - span * 0.1f : mAxisMinimum;
        float max = Float.isNaN(mAxisMaximum) ? dataMax + span * mSpaceTop / 100f : mAxisMaximum;
        return new float[]{min, max > min ? max : min + 1f};
    }

    /** Width the labels need beside the content. */
    public float getRequiredWidth(float min, float max) {
        if (!drawsLabels()) {
            return 0f;
        }
        return Math.max(mLabelPaint.measureText(Utils.formatNumber(min)),
                mLabelPaint.measureText(Utils.formatNumber(max))) + 2 * mXOffset;
    }

    public void render(Canvas c, RectF content, float min, float max) {
        if (!mEnabled) {
            return;
        }
        boolean left = mSide == AxisDependency.LEFT;
        float x = left ? content.left : content.right;
        mLabelPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float half = textHeight() / 2f;
        float baselineShift = half - mLabelPaint.getFontMetrics().descent;
        for (int i = 0; i < LABEL_COUNT; i++) {
            float y = content.bottom - content.height() * i / (LABEL_COUNT - 1);
            if (mDrawGridLines) {
                c.drawLine(content.left, y, content.right, y, mGridPaint);
            }
            if (mDrawLabels) {
                String label = Utils.formatNumber(min + (max - min) * i / (LABEL_COUNT - 1));
                float labelY = Math.max(content.top + half, Math.min(content.bottom - half, y));
                c.drawText(label, left ? x - mXOffset : x + mXOffset, labelY + baselineShift, mLabelPaint);
            }
        }
        if (mDrawAxisLine) {
            c.drawLine(x, content.top, x, content.bottom, mAxisPaint);
        }
    }
}
