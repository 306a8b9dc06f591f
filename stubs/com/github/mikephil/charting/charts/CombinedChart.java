/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): a chart of line, bar
   and candle data together. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CombinedData;

public class CombinedChart extends Chart {

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(CombinedData data) {
        setCombinedData(data);
    }
}
