/*
 * Carries the data for one MPAndroidChart candle chart: a list of x strings, four Entry lists, a
 * BarEntry list and a CandleEntry list. Each list is kept by reference, so every getter returns
 * the same instance that was passed in, and later changes the caller makes to that list show
 * through here.
 */
package jalsatro.chinahxmedia.com.data.entity;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;

public class KLineEntity {

    private ArrayList<String> xVals;
    private ArrayList<Entry> line5Entries;
    private ArrayList<Entry> line10Entries;
    private ArrayList<Entry> bar5Entries;
    private ArrayList<Entry> bar10Entries;
    /**
     * Typed as BarEntry, unlike bar5Entries and bar10Entries, which hold plain Entry points.
     */
    private ArrayList<BarEntry> barEntries;
    private ArrayList<CandleEntry> candleEntries;

    /**
     * Leaves every list null; callers fill the object through the setters.
     */
    public KLineEntity() {

    }

    /**
     * Assigns five of the seven lists by reference; bar5Entries and bar10Entries stay null until
     * their setters are called, so read them only after that.
     */
    public KLineEntity(ArrayList<String> xVals, ArrayList<Entry> line5Entries, ArrayList<Entry> line10Entries, ArrayList<BarEntry> barEntries, ArrayList<CandleEntry> candleEntries) {
        this.xVals = xVals;
        this.line5Entries = line5Entries;
        this.line10Entries = line10Entries;
        this.barEntries = barEntries;
        this.candleEntries = candleEntries;
    }

    public ArrayList<String> getxVals() {
        return xVals;
    }

    public void setxVals(ArrayList<String> xVals) {
        this.xVals = xVals;
    }

    public ArrayList<Entry> getLine5Entries() {
        return line5Entries;
    }

    public void setLine5Entries(ArrayList<Entry> line5Entries) {
        this.line5Entries = line5Entries;
    }

    public ArrayList<Entry> getLine10Entries() {
        return line10Entries;
    }

    public void setLine10Entries(ArrayList<Entry> line10Entries) {
        this.line10Entries = line10Entries;
    }

    public ArrayList<Entry> getBar5Entries() {
        return bar5Entries;
    }

    public void setBar5Entries(ArrayList<Entry> bar5Entries) {
        this.bar5Entries = bar5Entries;
    }

    public ArrayList<Entry> getBar10Entries() {
        return bar10Entries;
    }

    public void setBar10Entries(ArrayList<Entry> bar10Entries) {
        this.bar10Entries = bar10Entries;
    }

    public ArrayList<BarEntry> getBarEntries() {
        return barEntries;
    }

    public void setBarEntries(ArrayList<BarEntry> barEntries) {
        this.barEntries = barEntries;
    }

    public ArrayList<CandleEntry> getCandleEntries() {
        return candleEntries;
    }

    public void setCandleEntries(ArrayList<CandleEntry> candleEntries) {
        this.candleEntries = candleEntries;
    }
}
