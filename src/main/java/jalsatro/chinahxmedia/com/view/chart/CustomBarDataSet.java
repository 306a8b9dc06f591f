/*
 * Bar chart data set that also holds a list of candle entries and the colors and paint styles for
 * neutral, rising and falling values. The constructor stores the bars and the extras, and the
 * setters and getters only read and write these fields.
 */
package jalsatro.chinahxmedia.com.view.chart;

import android.graphics.Paint;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleEntry;

import java.util.List;

/**
 * @description 自定义图表数据集
 */

public class CustomBarDataSet extends BarDataSet {

    protected Paint.Style mIncreasingPaintStyle = Paint.Style.STROKE;
    protected Paint.Style mDecreasingPaintStyle = Paint.Style.FILL;
    protected int mNeutralColor = 0x112233;
    protected int mIncreasingColor = 0x112233;
    protected int mDecreasingColor = 0x112233;
    /**
     * Holds the list reference passed to the constructor, so later changes to that list show up
     * here; it may be null.
     */
    protected List<CandleEntry> mExtras;

    public CustomBarDataSet(List<BarEntry> yVals, List<CandleEntry> extras, String label) {
        super(yVals, label);
        mExtras = extras;
    }

    public List<CandleEntry> getExtraEntries() {
        return mExtras;
    }

    /**
     * Returns null for a null or empty list. Otherwise the index wraps modulo the list size: with
     * 3 extras, index 7 gives 7 % 3 = 1. A negative index stays negative under % and the list
     * lookup would throw.
     */
    public CandleEntry getExtraEntryForIndex(int index) {
        if ((mExtras == null || mExtras.isEmpty())) {
            return null;
        } else {
            return mExtras.get(index % mExtras.size());
        }
    }

    public void setNeutralColor(int color) {
        mNeutralColor = color;
    }

    public int getNeutralColor() {
        return mNeutralColor;
    }

    public void setIncreasingColor(int color) {
        mIncreasingColor = color;
    }

    public int getIncreasingColor() {
        return mIncreasingColor;
    }

    public void setDecreasingColor(int color) {
        mDecreasingColor = color;
    }

    public int getDecreasingColor() {
        return mDecreasingColor;
    }

    public Paint.Style getIncreasingPaintStyle() {
        return mIncreasingPaintStyle;
    }

    public void setIncreasingPaintStyle(Paint.Style paintStyle) {
        this.mIncreasingPaintStyle = paintStyle;
    }

    public Paint.Style getDecreasingPaintStyle() {
        return mDecreasingPaintStyle;
    }

    public void setDecreasingPaintStyle(Paint.Style decreasingPaintStyle) {
        this.mDecreasingPaintStyle = decreasingPaintStyle;
    }

}
