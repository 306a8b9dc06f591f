/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): one bar's value at an x index. */
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float val, int xIndex) {
        super(val, xIndex);
    }
}
