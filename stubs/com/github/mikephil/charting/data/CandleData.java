/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): a candle set over x values. */
package com.github.mikephil.charting.data;

import java.util.List;

public class CandleData extends ChartData<CandleDataSet> {

    public CandleData(List<String> xVals, CandleDataSet dataSet) {
        super(xVals);
        mDataSets.add(dataSet);
    }
}
