/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): a bar set over x values. */
package com.github.mikephil.charting.data;

import java.util.List;

public class BarData extends ChartData<BarDataSet> {

    public BarData(List<String> xVals, BarDataSet dataSet) {
        super(xVals);
        mDataSets.add(dataSet);
    }
}
