/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): the chart's offsets around its content area and the touch matrix that zooms and scrolls along x. */
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;

public class ViewPortHandler {
    private final Matrix mMatrixTouch = new Matrix();
    private final float[] mValues = new float[9];
    private float mLeft, mTop, mRight, mBottom;
    private float mMaxScaleX = Float.MAX_VALUE;

    public Matrix getMatrixTouch() {
        return mMatrixTouch;
    }

    public void setMaximumScaleX(float xScale) {
        mMaxScaleX = xScale;
    }

    public void setOffsets(float left, float top, float right, float bottom) {
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
    }

    public float offsetLeft() {
        return mLeft;
    }

    public float offsetTop() {
        return mTop;
    }

    public float offsetRight() {
        return mRight;
    }

    public float offsetBottom() {
        return mBottom;
    }

    /**
     * Keeps the x scale between minScaleX and the maximum and the x translation within the data
     * (no scrolling past either end of a content area contentWidth wide); returns {scaleX, transX}.
     */
    public float[] limitTransAndScale(float minScaleX, float contentWidth) {
        mMatrixTouch.getValues(mValues);
        float scale = Math.max(minScaleX, Math.min(Math.max(minScaleX, mMaxScaleX), mValues[Matrix.MSCALE_X]));
        float trans = Math.max(contentWidth * (1f - scale), Math.min(0f, mValues[Matrix.MTRANS_X]));
        // Sets the y scale to 1 and the y translation to 0, so only x zoom and scroll remain;
        // MPAndroidChart clamps the y scale and translation instead.
        mMatrixTouch.setValues(new float[]{scale, 0f, trans, 0f, 1f, 0f, 0f, 0f, 1f});
        return new float[]{scale, trans};
    }
}
