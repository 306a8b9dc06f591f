/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): what both axes share: what to draw, and the paints of labels, grid and axis line. */
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import com.github.mikephil.charting.utils.Utils;

/**
 * Keeps axis switches and three paints that a renderer reads through drawsLabels and textHeight.
 */
public abstract class AxisBase {
    protected final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float mXOffset = Utils.convertDpToPixel(5f);
    protected final float mYOffset = Utils.convertDpToPixel(5f);
    protected boolean mEnabled = true;
    protected boolean mDrawLabels = true;
    protected boolean mDrawGridLines = true;
    protected boolean mDrawAxisLine = true;

    protected AxisBase() {
        mLabelPaint.setTextSize(Utils.convertDpToPixel(10f));
        // Grid lines keep Paint's default stroke width of 0, a hairline, until setGridLineWidth is
        // called, unlike MPAndroidChart, where grid lines start at 1 dp.
        mGridPaint.setStyle(Paint.Style.STROKE);
        mGridPaint.setColor(Color.GRAY);
        mAxisPaint.setStyle(Paint.Style.STROKE);
        mAxisPaint.setColor(Color.GRAY);
        mAxisPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public void setTextColor(int color) {
        mLabelPaint.setColor(color);
    }

    public void setGridColor(int color) {
        mGridPaint.setColor(color);
    }

    public void setGridLineWidth(float width) {
        mGridPaint.setStrokeWidth(Utils.convertDpToPixel(width));
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridPaint.setPathEffect(new DashPathEffect(new float[]{lineLength, spaceLength}, phase));
    }

    public void setAxisLineColor(int color) {
        mAxisPaint.setColor(color);
    }

    public void setAxisLineWidth(float width) {
        mAxisPaint.setStrokeWidth(Utils.convertDpToPixel(width));
    }

    protected boolean drawsLabels() {
        return mEnabled && mDrawLabels;
    }

    protected float textHeight() {
        Paint.FontMetrics fm = mLabelPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }
}
