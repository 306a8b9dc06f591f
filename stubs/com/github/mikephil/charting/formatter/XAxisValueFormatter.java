/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): turns an x value into its axis label. */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.utils.ViewPortHandler;

public interface XAxisValueFormatter {

    String getXValue(String original, int index, ViewPortHandler viewPortHandler);
}
