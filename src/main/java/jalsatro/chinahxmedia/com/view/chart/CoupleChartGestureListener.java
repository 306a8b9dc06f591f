/*
 * Copies one chart's zoom and pan onto other charts. Each handled gesture callback runs
 * syncCharts. syncCharts copies the source chart's touch matrix into every visible destination
 * chart and redraws it. The destination charts are not changed in any other way.
 */
package jalsatro.chinahxmedia.com.view.chart;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.listener.OnChartGestureListener;

/**
 * Copies the source chart's zoom and scroll to the other charts whenever it is dragged or
 * pinched, so coupled charts show the same x range.
 */
public class CoupleChartGestureListener implements OnChartGestureListener {
    private final Chart srcChart;
    private final Chart[] dstCharts;

    public CoupleChartGestureListener(Chart srcChart, Chart[] dstCharts) {
        this.srcChart = srcChart;
        this.dstCharts = dstCharts;
    }

    @Override
    public void onChartGestureStart(MotionEvent me) {
        syncCharts();
    }

    @Override
    public void onChartGestureEnd(MotionEvent me) {
        syncCharts();
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
        syncCharts();
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
        syncCharts();
    }

    private void syncCharts() {
        // The touch matrix holds the viewport's scale and translation, which is all that decides
        // the visible x range.
        Matrix srcMatrix = srcChart.getViewPortHandler().getMatrixTouch();
        for (Chart dstChart : dstCharts) {
            // Hidden charts are skipped and keep their old range until a gesture happens while
            // they are visible.
            if (dstChart.getVisibility() == View.VISIBLE) {
                // Matrix.set copies the values, so each chart keeps its own matrix object.
                dstChart.getViewPortHandler().getMatrixTouch().set(srcMatrix);
                // Changing the matrix alone does not repaint, so the chart is invalidated.
                dstChart.invalidate();
            }
        }
    }
}
