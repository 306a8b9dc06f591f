/*
 * Extends the combined chart in two ways. getBarColor is overridden, so bars of a CustomBarDataSet
 * are coloured by the candle at the same x index. onDraw draws the BottomMarkerView after the
 * chart, at the highlighted x position and just below the content area. Any other data set keeps
 * the default bar colour.
 */
package jalsatro.chinahxmedia.com.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleEntry;

/**
 * Volume chart: bars of a CustomBarDataSet take the colour of their candle (rising, falling or
 * unchanged), and the BottomMarkerView is drawn under the highlighted x position.
 */
public class CustomCombinedChart extends CombinedChart {
    private BottomMarkerView mMarkerView;

    public CustomCombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCustomMarkerView(BottomMarkerView markerView) {
        mMarkerView = markerView;
    }

    @Override
    protected int getBarColor(BarDataSet set, BarEntry entry) {
        if (set instanceof CustomBarDataSet) {
            CustomBarDataSet barSet = (CustomBarDataSet) set;
            // The candle is looked up by the bar's x index. When there is none, the bar falls
            // through to the default colour.
            CandleEntry candle = barSet.getExtraEntryForIndex(entry.getXIndex());
            if (candle != null) {
                // Open 10 and close 12 gives the increasing colour. Open 12 and close 10 gives the
                // decreasing colour. Equal open and close gives the neutral colour.
                return candle.getClose() > candle.getOpen() ? barSet.getIncreasingColor()
                        : candle.getClose() < candle.getOpen() ? barSet.getDecreasingColor() : barSet.getNeutralColor();
            }
        }
        return super.getBarColor(set, entry);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn without a marker, a highlight or data, so the view can be used before
        // any of them are set.
        if (mMarkerView == null || mHighlight == null || mData == null) {
            return;
        }
        // An UNSPECIFIED spec lets the marker take its natural size.
        int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        mMarkerView.measure(spec, spec);
        int width = mMarkerView.getMeasuredWidth();
        int height = mMarkerView.getMeasuredHeight();
        // The marker is never added to the view tree, so it has to be measured and laid out here
        // before draw gives any output.
        mMarkerView.layout(0, 0, width, height);
        // Centres the marker on the highlighted x and keeps it inside the view. In a 300 px chart,
        // a 60 px marker at x=290 would start at 260, which is clamped to 240. A marker wider than
        // the chart starts at 0.
        float x = Math.max(0f, Math.min(getWidth() - width, getXPixel(mHighlight.getXIndex()) - width / 2f));
        // Puts the marker's top at the bottom of the content area, moved up if needed so the
        // marker stays inside the view.
        float y = Math.max(0f, Math.min(getHeight() - height, mContentRect.bottom));
        canvas.save();
        canvas.translate(x, y);
        mMarkerView.draw(canvas);
        canvas.restore();
    }
}
