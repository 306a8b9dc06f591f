/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): the type of line data sets (LineDataSet is the one kind). */
package com.github.mikephil.charting.interfaces.datasets;

/**
 * This interface is empty here, while the library's declares the getters of a line set.
 */
public interface ILineDataSet {
}
