/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): told when a touch or highlightValue(x, dataSet, true) selects a value. */
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {

    void onValueSelected(Entry e, int dataSetIndex, Highlight h);

    void onNothingSelected();
}
