/*
 * Configures a LineChart as a display-only line of prices over time: touch and scaling are off,
 * only the left axis is shown, and x values are labelled as HH:mm times. onMeasure forces the
 * height to half the screen width whatever the parent asks. setChartData builds one filled cubic
 * line from a MinutesEntity and keeps the result in mLineData, so update can put the same data
 * back without rebuilding it.
 */
package jalsatro.chinahxmedia.com.view.chart;

import android.content.Context;
import android.graphics.Paint;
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
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.XAxisValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.cynovia.utils.DisplayUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MarketLineChart extends LineChart {

    /**
     * Set only by generateData, so update does nothing until setChartData has run once.
     */
    private LineData mLineData;

    public MarketLineChart(Context context) {
        super(context);
        setupChart();
    }

    public MarketLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupChart();
    }

    public MarketLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupChart();
    }

    /**
     * 高度固定为屏幕宽度的一半
     */
    @Override

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed through unchanged, and the height is always EXACTLY half the
        // screen width. Example: a screen 1080 px wide gives a height of 540 px.
        super.onMeasure(
                widthMeasureSpec,
                View.MeasureSpec.makeMeasureSpec(DisplayUtils.getScreenWidth(getContext()) / 2, View.MeasureSpec.EXACTLY));

    }


    /**
     * Date axis format
     */
    class DateAxisValueFormatter implements XAxisValueFormatter {
        final SimpleDateFormat dateFormat;


        public DateAxisValueFormatter() {
            this.dateFormat = new SimpleDateFormat("HH:mm");
        }

        @Override
        public String getXValue(String original, int index, ViewPortHandler viewPortHandler) {
            // A non-numeric x value throws NumberFormatException.
            return dateFormat.format(new Date(new Long(original)));

        }
    }

    private void setupChart() {

        // The no-data text paint is used as given; only its color is changed here.
        Paint infoPaint = getPaint(Chart.PAINT_INFO);
        // The PAINT_INFO paint draws the no-data text, so the tip below appears in this color.
        infoPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorBlueLight));

        setNoDataText(getContext().getString(R.string.no_data_tip));

        setDescription(null);
        getLegend().setEnabled(false);
        setScaleEnabled(false);
        setDoubleTapToZoomEnabled(false);
        setTouchEnabled(false);
        setDragEnabled(false);
        setDragDecelerationEnabled(true);
        setAutoScaleMinMaxEnabled(true);
        setDragDecelerationFrictionCoef(0.9f);
        setExtraBottomOffset(10f);

        setHighlightPerDragEnabled(true);
        setHighlightPerTapEnabled(false);

        XAxis xAxis = getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.colorBlueLight));
        xAxis.setValueFormatter(new DateAxisValueFormatter());
        // With 56 labels skipped between drawn ones, labels appear at indexes 0, 57, 114 and so
        // on.
        xAxis.setLabelsToSkip(56);

        YAxis leftAxis = getAxisLeft();
        leftAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.colorBlueLight));
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawLabels(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setSpaceTop(0f);
        leftAxis.setGridColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
        leftAxis.setGridLineWidth(1f);
        leftAxis.enableGridDashedLine(10f, 8f, 0f);

        getAxisRight().setEnabled(false);

    }

    /**
     * Reapplies the stored LineData and redraws, without rebuilding it from new entries.
     */
    public void update() {
        if (mLineData != null) {
            setData(mLineData);
            invalidate();
        }
    }

    public void setChartData(MinutesEntity data) {
        // generateData also stores its result in mLineData for later update calls.
        setData(generateData(data));
        animateXY(1000, 1000);
    }

    private LineData generateData(MinutesEntity data) {

        //定义曲线模型
        LineDataSet lineDataSet = new LineDataSet(data.getEntries(), null);
        int color = ContextCompat.getColor(getContext(), R.color.colorBlueLight);
        lineDataSet.setHighlightEnabled(true);
        lineDataSet.setDrawHighlightIndicators(true);
        lineDataSet.setDrawValues(false);
        lineDataSet.setHighLightColor(color);
        lineDataSet.setValueTextColor(color);
        lineDataSet.setColor(color);
        lineDataSet.setCircleColor(color);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setLineWidth(1f);
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineDataSet.setCubicIntensity(0.2f);

        // The gradient fill is only set above API level 18. On level 18 and below the line is
        // drawn unfilled.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            lineDataSet.setDrawFilled(true);
            lineDataSet.setFillDrawable(ContextCompat.getDrawable(getContext(), R.drawable.simple_chart_fill));
        }

        //将曲线模型添入图表数据中

        mLineData = new LineData(data.getxVals(), lineDataSet);
        return mLineData;
    }
}
