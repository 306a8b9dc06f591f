/*
 * Pairs x strings with MPAndroidChart Entry points for one series; both lists are stored by
 * reference, so later changes the caller makes show through.
 */
package jalsatro.chinahxmedia.com.data.entity;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;

public class MinutesEntity {
    private ArrayList<String> xVals;
    private ArrayList<Entry> entries;

    /**
     * There is no no-argument constructor, so both lists are passed in here; null is accepted for
     * either.
     */
    public MinutesEntity(ArrayList<String> xVals, ArrayList<Entry> entries) {
        this.xVals = xVals;
        this.entries = entries;
    }

    public ArrayList<Entry> getEntries() {
        return entries;
    }

    public ArrayList<String> getxVals() {
        return xVals;
    }

    public void setxVals(ArrayList<String> xVals) {
        this.xVals = xVals;
    }

    public void setEntries(ArrayList<Entry> entries) {
        this.entries = entries;
    }
}
