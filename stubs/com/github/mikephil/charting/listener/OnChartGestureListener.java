/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): told of the touch gestures on a chart. */
package com.github.mikephil.charting.listener;

import android.view.MotionEvent;

/**
 * The library's interface also has long-press, tap and fling callbacks.
 */
public interface OnChartGestureListener {

    void onChartGestureStart(MotionEvent me);

    void onChartGestureEnd(MotionEvent me);

    void onChartScale(MotionEvent me, float scaleX, float scaleY);

    void onChartTranslate(MotionEvent me, float dX, float dY);
}
