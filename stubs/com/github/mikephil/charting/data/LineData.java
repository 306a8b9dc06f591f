/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): line sets over x values. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineData extends ChartData<ILineDataSet> {

    public LineData(List<String> xVals, ILineDataSet dataSet) {
        super(xVals);
        mDataSets.add(dataSet);
    }

    public LineData(List<String> xVals, List<ILineDataSet> dataSets) {
        super(xVals);
        mDataSets.addAll(dataSets);
    }
}
