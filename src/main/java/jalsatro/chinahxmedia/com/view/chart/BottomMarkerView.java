/*
 * Inflates the given layout into itself and keeps its date TextView, so the chart only has to call
 * setDate before drawing.
 */
package jalsatro.chinahxmedia.com.view.chart;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;

/**
 * Date tip that CustomCombinedChart draws under its highlighted x position.
 */
public class BottomMarkerView extends RelativeLayout {
    private final TextView mDate;

    public BottomMarkerView(Context context, int layoutResource) {
        super(context);
        inflate(context, layoutResource, this);
        // The inflated layout needs a view with id chart_marker_date; if it has none, mDate is
        // null and setDate throws.
        mDate = (TextView) findViewById(R.id.chart_marker_date);
    }

    public void setDate(String date) {
        mDate.setText(date);
    }
}
