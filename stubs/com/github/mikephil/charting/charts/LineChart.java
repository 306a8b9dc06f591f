/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): a chart of line data. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;

/**
 * Wraps line data in a CombinedData before handing it on, and null clears the chart.
 */
public class LineChart extends Chart {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(LineData data) {
        CombinedData combined = null;
        if (data != null) {
            combined = new CombinedData(data.getXVals());
            combined.setData(data);
        }
        setCombinedData(combined);
    }
}
