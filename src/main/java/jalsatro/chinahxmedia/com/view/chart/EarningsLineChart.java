/*
 * Earnings line chart built on the charting library's LineChart. Each constructor applies one
 * fixed setup of gestures, axes and colors. setChartData turns a MinutesEntity into one styled
 * line data set, keeps it in mLineData, caps the left axis at the largest value and animates.
 * update sets the kept data again when the window regains focus. The height is always forced to
 * half the screen width.
 */
package jalsatro.chinahxmedia.com.view.chart;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.data.entity.MinutesEntity;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.XAxisValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.cynovia.utils.DisplayUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

/**
 * @Description 收益率折线图
 */
public class EarningsLineChart extends LineChart {

    /**
     * Last data built by generateData. It stays null until setChartData runs, so update does
     * nothing before then.
     */
    private LineData mLineData;

    public EarningsLineChart(Context context) {
        super(context);
        // Runs after the superclass constructor, so the axes, legend and paints it configures
        // already exist.
        setupChart();
    }

    public EarningsLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupChart();
    }

    public EarningsLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupChart();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec passes through, but the height becomes EXACTLY half the screen width, so
        // layout height attributes are ignored. A 1080 px wide screen gives a 540 px tall chart.
        super.onMeasure(widthMeasureSpec,
                View.MeasureSpec.makeMeasureSpec(DisplayUtils.getScreenWidth(getContext()) / 2, View.MeasureSpec.EXACTLY));
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            // Sets the kept data again and redraws whenever focus returns to the window.
            update();
        }
    }

    private void setupChart() {
        // 7: paint of the info (no data) text
        getPaint(Chart.PAINT_INFO).setColor(ContextCompat.getColor(getContext(), R.color.colorBlueLight));
        // This text is drawn with the info paint colored just above, while there is no data.
        setNoDataText(getContext().getString(R.string.no_data_tip));
        // enable touch gestures
        setTouchEnabled(true);
        // enable dragging, disable scaling
        setDragEnabled(true);
        setScaleEnabled(false);
        // Pinch and double-tap zoom are both off, so dragging is the only way to move through the
        // data.
        setDoubleTapToZoomEnabled(false);

        //设置描述文本
        setDescription(null);

        getLegend().setEnabled(false);

        // After a drag the chart keeps gliding, slowed by the 0.9 friction coefficient set below.
        setDragDecelerationEnabled(true);

        // 设置x,y轴的数据会根据坐标的值改变
        setAutoScaleMinMaxEnabled(true);

        // 拖拽衰减系数，范围在[0,1]之间，越小惯性越不明显
        setDragDecelerationFrictionCoef(0.9f);

        //设置数据集上下间距
        setExtraBottomOffset(10f);
        setExtraTopOffset(10f);

        //设置坐标轴的左边距
        setExtraLeftOffset(3);

        //设置在拖动的时候显示所拖动到的数据的提示
        setHighlightPerDragEnabled(true);
        setHighlightPerTapEnabled(true);

        XAxis xAxis = getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);// axisin 网格线
        xAxis.setDrawAxisLine(false);//底线
        // Keeps the first and last x labels inside the chart instead of half cut off at the edges.
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.colorBlueLight));
        xAxis.setValueFormatter(new DateAxisValueFormatter());
        // Zero skip means every x label is drawn.
        xAxis.setLabelsToSkip(0);

        YAxis leftAxis = getAxisLeft();
        leftAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.colorBlueLight));
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setDrawAxisLine(false);//y轴底线
        leftAxis.setDrawLabels(true);//设置坐标点文字
        leftAxis.setDrawGridLines(true);//设置axis 网格线，内部线
        // No headroom above the top value. Together with the axis maximum set in setChartData, the
        // highest point touches the top of the drawing area.
        leftAxis.setSpaceTop(0f);
        leftAxis.setGridColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
        leftAxis.setGridLineWidth(1f);
        // Dashes are 10 long with 8 gaps and start at phase 0.
        leftAxis.enableGridDashedLine(10f, 8f, 0f);

        YAxis rightAxis = getAxisRight();
        // Only the left axis shows values.
        rightAxis.setEnabled(false);
    }

    public void update() {
        if (mLineData != null) {
            setData(mLineData);
            invalidate();
        }
    }

    public void setChartData(MinutesEntity data) {
        LineData lineData = generateData(data);
        setData(lineData);
        // Must run after setData. Collections.max throws on an empty list, so the entries must not
        // be empty.
        getAxisLeft().setAxisMaxValue(calculateYMax(data.getEntries()));
        // Animates both axes over 1000 ms each.
        animateXY(1000, 1000);
    }

    private LineData generateData(MinutesEntity data) {
        // The null label matches the disabled legend.
        LineDataSet lineDataSet = new LineDataSet(data.getEntries(), null);

        int color = ContextCompat.getColor(getContext(), R.color.colorBlueLight);
        lineDataSet.setHighlightEnabled(true);
        lineDataSet.setDrawHighlightIndicators(true);
        lineDataSet.setDrawValues(true);
        lineDataSet.setHighLightColor(color);
        lineDataSet.setValueTextColor(color);
        lineDataSet.setColor(color);
        lineDataSet.setCircleColor(color);
        lineDataSet.setDrawCircles(true);
        lineDataSet.setLineWidth(1f);
        // Horizontal bezier curves between points instead of straight segments.
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        lineDataSet.setDrawCircleHole(true);
        lineDataSet.setCircleHoleRadius(2f);
        lineDataSet.setCircleColorHole(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        lineDataSet.setCircleRadius(5);
        // The gradient fill is applied only above API 18. Older devices get the line without a
        // fill.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            lineDataSet.setDrawFilled(true);
            lineDataSet.setFillDrawable(ContextCompat.getDrawable(getContext(), R.drawable.simple_chart_fill));
        }

        // Stored as well as returned, so update can reuse exactly what was last shown.
        mLineData = new LineData(data.getxVals(), lineDataSet);
        return mLineData;
    }

    /**
     * Copies each y value into a list and takes its maximum. Values 1.2, 3.5 and 2.0 give 3.5.
     */
    private float calculateYMax(ArrayList<Entry> entries) {
        ArrayList<Float> vals = new ArrayList<>();
        for (Entry entry : entries) {
            vals.add(entry.getVal());
        }
        return Collections.max(vals);
    }

    class DateAxisValueFormatter implements XAxisValueFormatter {

        /**
         * Output pattern of a two-digit year, a slash and a two-digit month, used by
         * transformDate.
         */
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yy/MM");

        @Override
        public String getXValue(String original, int index, ViewPortHandler viewPortHandler) {
            // Returns each x label exactly as supplied in the data's x values.
            return original;
        }

        /**
         * Parses a four-digit-year, month and day string and reformats it with dateFormat. If
         * parsing fails, it prints the stack trace and returns the input unchanged.
         */
        String transformDate(String time) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date = format.parse(time);
                time = dateFormat.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return time;
        }
    }
}
