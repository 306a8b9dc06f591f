/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): the x values of a chart and its data sets. */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T> {
    protected final List<String> mXVals;
    protected final List<T> mDataSets = new ArrayList<>();

    protected ChartData(List<String> xVals) {
        mXVals = xVals != null ? xVals : new ArrayList<String>();
    }

    public List<String> getXVals() {
        return mXVals;
    }

    public List<T> getDataSets() {
        return mDataSets;
    }
}
