/*
 * Shows a stock K-line view made of two stacked combined charts from the inflated layout: an upper
 * chart of candles with two moving-average lines, and a lower chart of volume bars with two
 * moving-average lines and the date labels. setChartData builds both charts from one KLineEntity,
 * whose x values, candle, bar and average lists are read by the same x index. Each chart gets a
 * CoupleChartGestureListener naming the other chart. A selection on either chart highlights the
 * same x index on the other and calls setupTarget, which writes that index's time, prices, volume
 * and averages into the marker and the text views. setChartData must run before any selection can
 * update text, since datas stays null until then.
 */
package jalsatro.chinahxmedia.com.view.chart;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.AppUtils;
import jalsatro.chinahxmedia.com.data.entity.KLineEntity;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.XAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MarketKLineChart extends RelativeLayout {
    /**
     * Null until setChartData is called; while it is null, setupTarget changes nothing.
     */
    private KLineEntity datas;
    private CustomCombinedChart barChart;
    private CombinedChart combinedChart;
    /**
     * Assigned inside setupBarChart, which init calls before any listener is attached, so
     * setupTarget never finds it unset.
     */
    private BottomMarkerView markerView;
    private TextView time;
    private TextView kdata;
    private TextView vol;
    private TextView ma5;
    private TextView ma10;

    /**
     * K line data bottom tip formatter
     */
    static class DateAxisValueFormatter implements XAxisValueFormatter {
        /**
         * Replaced on every getXValue call, so it only holds the pattern chosen for the latest
         * label.
         */
        SimpleDateFormat dateFormat;
        final ArrayList<String> xVals;

        public DateAxisValueFormatter(ArrayList<String> xVals) {
            this.xVals = xVals;
        }

        @Override
        public String getXValue(String original, int index, ViewPortHandler viewPortHandler) {
            // Index 0 has no previous value to compare with, so it falls to the HH:mm branch.
            if (index > 0) {
                if (isSameDay(xVals.get(index), xVals.get(index - 1))) {
                    dateFormat = new SimpleDateFormat("HH:mm");
                } else {
                    dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                }

            } else {
                dateFormat = new SimpleDateFormat("HH:mm");
            }
            // The x value string is read as epoch milliseconds; a non-numeric string throws
            // NumberFormatException.
            return dateFormat.format(new Date(new Long(original)));
        }

        /**
         * Both timestamps are formatted as yyyy-MM-dd in the default time zone and compared as
         * text, so two times count as the same day only if their calendar dates match in that
         * zone.
         */
        public boolean isSameDay(String day1, String day2) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String ds1 = sdf.format(new Date(Long.valueOf(day1)));
            String ds2 = sdf.format(new Date(Long.valueOf(day2)));
            return ds1.equals(ds2);
        }
    }

    public MarketKLineChart(Context context) {
        super(context);
        init();
    }


    public MarketKLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MarketKLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {

        // The layout is attached to this view, and each id looked up below must exist in it with
        // the type it is cast to.
        inflate(getContext(), R.layout.layout_kline, this);
        combinedChart = (CombinedChart) findViewById(R.id.combinedchart);
        barChart = (CustomCombinedChart) findViewById(R.id.barchart);
        time = (TextView) findViewById(R.id.kline_time);
        kdata = (TextView) findViewById(R.id.kline_data);
        vol = (TextView) findViewById(R.id.kline_vol);
        ma5 = (TextView) findViewById(R.id.kline_ma5);
        ma10 = (TextView) findViewById(R.id.kline_ma10);
        // setupBarChart also creates markerView, so it must run before setupTarget can be reached.
        setupCombinedChart();
        setupBarChart();

        // Each chart's gesture listener is built with itself first and the other chart in the
        // array.
        combinedChart.setOnChartGestureListener(new CoupleChartGestureListener(combinedChart, new Chart[]{barChart}));
        barChart.setOnChartGestureListener(new CoupleChartGestureListener(barChart, new Chart[]{combinedChart}));
        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                // The bar chart's selected x index drives both the text views and the highlight on
                // the candle chart, using data set index 0 there.
                setupTarget(h.getXIndex());
                combinedChart.highlightValue(new Highlight(h.getXIndex(), 0));

            }

            @Override
            public void onNothingSelected() {
                // Clearing the selection on one chart clears the highlight on the other.
                combinedChart.highlightValue(null);
            }
        });

        combinedChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                setupTarget(h.getXIndex());
                barChart.highlightValue(new Highlight(h.getXIndex(), 0));
            }

            @Override
            public void onNothingSelected() {
                barChart.highlightValue(null);

            }
        });
    }

    /**
     * The index must be valid for xVals, candle entries and bar entries alike. The MA lists are
     * read with an offset because a 5-point average first exists at the fifth point. Example:
     * index 7 reads bar5 entry 3, and because 7 is below 9 the ma10 text is not rewritten and
     * keeps its earlier value.
     */
    private void setupTarget(int index) {
        if (datas != null) {

            // The same formatted time goes to the bottom marker and to the time label.
            String formatTime = AppUtils.parseTimeStamp(datas.getxVals().get(index));
            markerView.setDate(formatTime);

            time.setText(formatTime);

            String open = String.valueOf(datas.getCandleEntries().get(index).getOpen());
            String high = String.valueOf(datas.getCandleEntries().get(index).getHigh());
            String low = String.valueOf(datas.getCandleEntries().get(index).getLow());
            String close = String.valueOf(datas.getCandleEntries().get(index).getClose());
            // The kline_data string takes four arguments in the order open, high, low, close.
            kdata.setText(getContext().getString(R.string.kline_data, open, high,
                            low, close));

            vol.setText(getContext().getString(R.string.kline_vol,
                    String.valueOf(datas.getBarEntries().get(index).getVal())));

            if (index >= 4) {
                ma5.setText(getContext().getString(R.string.kline_ma5,
                        String.valueOf(datas.getBar5Entries().get(index - 4).getVal())));
            }

            if (index >= 9) {
                ma10.setText(getContext().getString(R.string.kline_ma10,
                        String.valueOf(datas.getBar10Entries().get(index - 9).getVal())));
            }

        }
    }


    /**
     * Only horizontal zoom is allowed because Y scaling is off. Auto min/max refits the Y range to
     * the visible candles. X labels are hidden here because the bar chart below draws the dates.
     */
    private void setupCombinedChart() {

        combinedChart.setNoDataText("");
        combinedChart.getLegend().setEnabled(false);
        combinedChart.setDescription(null);
        combinedChart.setDrawBorders(false);
        combinedChart.setScaleYEnabled(false);
        combinedChart.setDoubleTapToZoomEnabled(false);
        combinedChart.setTouchEnabled(true);
        combinedChart.setDragEnabled(true);
        combinedChart.setDragDecelerationEnabled(true);
        combinedChart.setDragDecelerationFrictionCoef(0.5f);
        combinedChart.setAutoScaleMinMaxEnabled(true);

        combinedChart.setPinchZoom(true);
        combinedChart.setDrawHighlightArrow(true);
        combinedChart.setHighlightPerDragEnabled(true);
        combinedChart.setHighlightPerTapEnabled(true);

        // X zoom is capped at 100 times.
        combinedChart.getViewPortHandler().setMaximumScaleX(100);


        XAxis xAxis = combinedChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawLabels(false);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.colorMarketTextLight));
        xAxis.setAvoidFirstLastClipping(false);

        YAxis rightAxis = combinedChart.getAxisRight();
        rightAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.colorMarketTextLight));
        rightAxis.setDrawLimitLinesBehindData(true);
        rightAxis.setDrawAxisLine(true);
        rightAxis.setDrawLabels(true);
        rightAxis.setDrawGridLines(true);
        rightAxis.setAxisLineWidth(0.5f);
        rightAxis.setAxisLineColor(ContextCompat.getColor(getContext(), R.color.colorMarketTextLight));

        // With no top spacing, the highest visible value reaches the top edge of the plot.
        rightAxis.setSpaceTop(0f);
        // The grid is drawn as dashes 10 long with gaps of 8, starting at phase 0.
        rightAxis.enableGridDashedLine(10f, 8f, 0f);


        // Candles and the MA lines share the visible right axis; the left axis stays hidden.
        combinedChart.getAxisLeft().setEnabled(false);
    }


    /**
     * Uses the same touch, drag and zoom settings as the candle chart so the two behave alike when
     * coupled. This chart also draws the x labels, and the extra bottom offset of 10 leaves room
     * for them.
     */
    private void setupBarChart() {
        barChart.setNoDataText("");
        barChart.getLegend().setEnabled(false);
        barChart.setDescription(null);
        barChart.setDrawBorders(false);
        barChart.setScaleYEnabled(false);
        barChart.setDoubleTapToZoomEnabled(false);
        barChart.setTouchEnabled(true);
        barChart.setDragEnabled(true);
        barChart.setDragDecelerationEnabled(true);
        barChart.setDragDecelerationFrictionCoef(0.5f);
        barChart.setAutoScaleMinMaxEnabled(true);
        barChart.setExtraBottomOffset(10f);

        barChart.setPinchZoom(true);
        barChart.setDrawHighlightArrow(true);
        barChart.setHighlightPerDragEnabled(true);
        barChart.setHighlightPerTapEnabled(true);
        barChart.getViewPortHandler().setMaximumScaleX(100);
        // markerView is assigned inside this call's argument, which is where setupTarget gets the
        // marker it updates.
        barChart.setCustomMarkerView(markerView = new BottomMarkerView(getContext(),
                R.layout.layout_chart_bottom_marker));

        XAxis xAxisBar = barChart.getXAxis();
        xAxisBar.setDrawLabels(true);
        xAxisBar.setDrawGridLines(false);
        xAxisBar.setDrawAxisLine(true);
        xAxisBar.setAxisLineWidth(0.5f);
        xAxisBar.setAxisLineColor(ContextCompat.getColor(getContext(), R.color.colorMarketTextLight));
        xAxisBar.setTextColor(ContextCompat.getColor(getContext(), R.color.colorMarketTextLight));

        xAxisBar.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxisBar.setGridColor(getResources().getColor(R.color.colorGray));

        YAxis axisRightBar = barChart.getAxisRight();
        axisRightBar.setDrawGridLines(true);
        axisRightBar.setDrawAxisLine(true);
        // Fixing the minimum at 0 keeps volume bars measured from zero, not from the lowest
        // visible volume.
        axisRightBar.setAxisMinValue(0.0f);
        axisRightBar.setAxisLineWidth(0.5f);
        axisRightBar.setTextColor(getResources().getColor(R.color.colorMarketTextLight));
        axisRightBar.setDrawLabels(true);
        axisRightBar.enableGridDashedLine(10f, 8f, 0f);
        barChart.getAxisLeft().setEnabled(false);
    }


    /**
     * Lines the two plot areas up on the right side. Whichever chart has the smaller right offset
     * gets the larger one, in dp, as extra right offset, and then both get explicit viewport
     * offsets with left 0 and that shared right value. Example: lineRight 120 px and barRight 90
     * px give the bar chart an extra offset of convertPixelsToDp(120), and both use a right offset
     * of 120. The bar chart keeps its bottom with top 0, and the candle chart keeps its top with
     * bottom 0, so the charts stack with no gap.
     */
    private void setOffset() {
        float lineRight = combinedChart.getViewPortHandler().offsetRight();
        float barRight = barChart.getViewPortHandler().offsetRight();
        float barBottom = barChart.getViewPortHandler().offsetBottom();
        float lineTop = combinedChart.getViewPortHandler().offsetTop();

        float transRight;
        if (barRight < lineRight) {//Use the larger right offset for both charts so they line up
            float offsetRight = Utils.convertPixelsToDp(lineRight);
            barChart.setExtraRightOffset(offsetRight);
            transRight = lineRight;
        } else {
            float offsetRight = Utils.convertPixelsToDp(barRight);
            combinedChart.setExtraRightOffset(offsetRight);
            transRight = barRight;
        }

        barChart.setViewPortOffsets(0f, 0, transRight, barBottom);
        combinedChart.setViewPortOffsets(0f, lineTop, transRight, 0);
    }

    /**
     * Order matters here. Data is set first, then both touch matrices are pre-zoomed, then the
     * offsets are aligned. After that the last entry is highlighted, the view is scrolled to the
     * end, and both charts animate. An empty candle or bar list would give -1 to the highlight and
     * move calls.
     */
    public void setChartData(KLineEntity datas) {

        this.datas = datas;
        combinedChart.setData(generateData(datas));
        barChart.setData(generateBarData(datas));
        barChart.getXAxis().setValueFormatter(new DateAxisValueFormatter(datas.getxVals()));

        ViewPortHandler viewPortHandlerCombin = combinedChart.getViewPortHandler();
        Matrix matrixCombin = viewPortHandlerCombin.getMatrixTouch();
        // A 7x horizontal scale on the touch matrix makes about one seventh of the points visible
        // at first. Both charts get the same factor so their x ranges match.
        matrixCombin.postScale(7f, 1f);

        ViewPortHandler viewPortHandlerBar = barChart.getViewPortHandler();
        Matrix touchmatrix = viewPortHandlerBar.getMatrixTouch();
        touchmatrix.postScale(7f, 1f);
        // Runs after setData so the offsets it reads reflect the axes with data loaded.
        setOffset();

        // The third argument true notifies the listener, so setupTarget fills the text views for
        // the latest entry without a user tap.
        combinedChart.highlightValue(datas.getCandleEntries().size() - 1, 0, true);
        barChart.highlightValue(datas.getBarEntries().size() - 1, 0, true);
        // Scrolls both charts so the newest entries are in view.
        combinedChart.moveViewToX(datas.getCandleEntries().size() - 1);
        barChart.moveViewToX(datas.getBarEntries().size() - 1);

        combinedChart.animateXY(1000, 1000);
        barChart.animateXY(1000, 1000);

    }


    /**
     * Candles and both MA lines are built on the same xVals and all depend on the right axis, so
     * they share one Y scale.
     */
    @NonNull
    private CombinedData generateData(KLineEntity datas) {
        //K line data
        CandleDataSet candleDataSet = new CandleDataSet(datas.getCandleEntries(), null);
        candleDataSet.setDrawHorizontalHighlightIndicator(false);
        candleDataSet.setHighlightEnabled(true);
        candleDataSet.setHighLightColor(ContextCompat.getColor(getContext(), R.color.colorGray));
        candleDataSet.setDrawValues(false);
        candleDataSet.setDecreasingColor(ContextCompat.getColor(getContext(), R.color.colorRedDark));
        candleDataSet.setDecreasingPaintStyle(Paint.Style.FILL);
        candleDataSet.setIncreasingColor(ContextCompat.getColor(getContext(), R.color.colorMarketUp));
        candleDataSet.setIncreasingPaintStyle(Paint.Style.FILL);
        // Neutral candles use the same color as decreasing candles.
        candleDataSet.setNeutralColor(ContextCompat.getColor(getContext(), R.color.colorRedDark));
        candleDataSet.setShadowColorSameAsCandle(true);
        candleDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        CandleData candleData = new CandleData(datas.getxVals(), candleDataSet);


        ArrayList<ILineDataSet> sets = new ArrayList<ILineDataSet>();
        // The price MA lines come from line5 and line10 entries, not from the bar average lists.
        sets.add(generateMaLine(5, datas.getLine5Entries()));
        sets.add(generateMaLine(10, datas.getLine10Entries()));


        //candle and ma5, ma10
        CombinedData combinedData = new CombinedData(datas.getxVals());
        combinedData.setData(candleData);

        LineData lineData = new LineData(datas.getxVals(), sets);
        combinedData.setData(lineData);
        return combinedData;
    }

    @NonNull
    private LineDataSet generateMaLine(int ma, ArrayList<Entry> lineEntries) {

        LineDataSet lineDataSetMa = new LineDataSet(lineEntries, "ma" + ma);
        if (ma == 5) {
            lineDataSetMa.setHighlightEnabled(true);
            lineDataSetMa.setDrawHorizontalHighlightIndicator(false);
            lineDataSetMa.setHighLightColor(ContextCompat.getColor(getContext(), R.color.colorGray));

        } else {
            lineDataSetMa.setHighlightEnabled(false);
        }
        lineDataSetMa.setDrawValues(false);

        if (ma == 5)
            lineDataSetMa.setColor(ContextCompat.getColor(getContext(), R.color.colorBlueLight));
        else if (ma == 10) {
            lineDataSetMa.setColor(ContextCompat.getColor(getContext(), R.color.colorMarketDrop));
        }

        lineDataSetMa.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        lineDataSetMa.setLineWidth(1f);
        lineDataSetMa.setDrawCircles(false);
        lineDataSetMa.setAxisDependency(YAxis.AxisDependency.RIGHT);
        return lineDataSetMa;
    }

    /**
     * The lower chart combines volume bars with their own 5- and 10-period average lines, all on
     * the right axis over the same xVals. The custom bar set also receives the candle entries.
     */
    @NonNull
    private CombinedData generateBarData(KLineEntity datas) {

        //bar and MA5, MA10
        CustomBarDataSet barDataSet;
        barDataSet = new CustomBarDataSet(datas.getBarEntries(), datas.getCandleEntries(), "成交量");
        barDataSet.setHighlightEnabled(true);
        // Alpha 255 draws the highlight fully opaque.
        barDataSet.setHighLightAlpha(255);
        barDataSet.setHighLightColor(ContextCompat.getColor(getContext(), R.color.colorGray));
        barDataSet.setDecreasingColor(ContextCompat.getColor(getContext(), R.color.colorRedDark));
        barDataSet.setDecreasingPaintStyle(Paint.Style.FILL);
        barDataSet.setIncreasingColor(ContextCompat.getColor(getContext(), R.color.colorMarketUp));
        barDataSet.setIncreasingPaintStyle(Paint.Style.FILL);
        barDataSet.setNeutralColor(ContextCompat.getColor(getContext(), R.color.colorRedDark));
        barDataSet.setDrawValues(false);
        barDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);

        BarData barData = new BarData(datas.getxVals(), barDataSet);

        CombinedData combinedData = new CombinedData(datas.getxVals());

        combinedData.setData(barData);

        ArrayList<ILineDataSet> sets = new ArrayList<ILineDataSet>();
        // These are the bar5 and bar10 lists that setupTarget reads with offsets 4 and 9.
        sets.add(generateMaLine(5, datas.getBar5Entries()));
        sets.add(generateMaLine(10, datas.getBar10Entries()));
        LineData lineData = new LineData(datas.getxVals(), sets);
        combinedData.setData(lineData);
        return combinedData;
    }


}
