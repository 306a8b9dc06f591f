/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): the chart View.
   It draws its CombinedData plainly on a Canvas (bars, candles, lines, axes, highlight) scaled by the min/max
   of the data, zooms and scrolls along x through the ViewPortHandler's touch matrix, picks the nearest x index
   on a tap or drag and reports it to the OnChartValueSelectedListener, and tells the OnChartGestureListener
   of its gestures. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public abstract class Chart extends View {
    /** getPaint(PAINT_INFO): the paint of the no-data text. */
    public static final int PAINT_INFO = 7;

    protected CombinedData mData;
    protected Highlight mHighlight;
    protected final RectF mContentRect = new RectF();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    /**
     * The legend can be set up through getLegend but is never drawn in this stub, whereas
     * MPAndroidChart draws an enabled legend, as it is by default, beside the chart.
     */
    private final Legend mLegend = new Legend();
    private final Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mNoDataText = "No chart data available.";
    private String mDescription;
    private OnChartValueSelectedListener mSelectionListener;
    private OnChartGestureListener mGestureListener;
    private ScaleGestureDetector mScaleDetector;
    private MotionEvent mEvent;
    private boolean mTouchEnabled = true, mDragEnabled = true, mScaleXEnabled = true, mScaleYEnabled = true;
    private boolean mPinchZoom, mDoubleTapToZoom = true, mHighlightPerTap = true, mHighlightPerDrag = true;
    private boolean mAutoScaleMinMax, mDrawBorders, mDrawHighlightArrow, mDragDeceleration = true;
    private boolean mCustomViewPort, mMoved;
    private float mDragDecelerationFriction = 0.9f;
    private float mExtraLeft, mExtraTop, mExtraRight, mExtraBottom;
    private float mVisibleXRangeMax = Float.NaN, mMoveToX = Float.NaN, mDownX, mLastX;
    private float mYMin, mYMax = 1f, mScaleX = 1f, mTransX;
    private int mXCount = 1;

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));
        mTextPaint.setTextSize(Utils.convertDpToPixel(9f));
        mScaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!mScaleXEnabled) {
                    return false;
                }
                float factor = detector.getScaleFactor();
                mViewPortHandler.getMatrixTouch().postScale(factor, 1f, detector.getFocusX() - mContentRect.left, 0f);
                if (mGestureListener != null) {
                    mGestureListener.onChartScale(mEvent, factor, 1f);
                }
                invalidate();
                return true;
            }
        });
    }

    protected void setCombinedData(CombinedData data) {
        mData = data;
        mHighlight = null;
        calculateOffsets();
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    /**
     * Only PAINT_INFO gives a paint here and any other constant gives null, while the library also
     * hands back its description paint for PAINT_DESCRIPTION.
     */
    public Paint getPaint(int which) {
        return which == PAINT_INFO ? mInfoPaint : null;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        mGestureListener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    /** Stored only: this stand-in zooms along x alone. */
    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    /**
     * Stored and never read, unlike the library, where pinch zoom scales both axes at once.
     */
    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    /**
     * Stored only: a double tap does nothing here, while the library zooms in around the tapped
     * point.
     */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoom = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTap = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDrag = enabled;
    }

    /** The y range follows the entries in view instead of all entries. */
    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        mAutoScaleMinMax = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    /**
     * Stored only: no arrow is drawn, while the library's bar charts mark the highlighted bar with
     * one.
     */
    public void setDrawHighlightArrow(boolean enabled) {
        mDrawHighlightArrow = enabled;
    }

    /**
     * Both deceleration settings are stored only: a drag stops when the finger lifts, while the
     * library keeps scrolling after a fling and slows it by the friction coefficient.
     */
    public void setDragDecelerationEnabled(boolean enabled) {
        mDragDeceleration = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFriction = coef;
    }

    public void setExtraLeftOffset(float dp) {
        mExtraLeft = Utils.convertDpToPixel(dp);
    }

    public void setExtraTopOffset(float dp) {
        mExtraTop = Utils.convertDpToPixel(dp);
    }

    public void setExtraRightOffset(float dp) {
        mExtraRight = Utils.convertDpToPixel(dp);
    }

    public void setExtraBottomOffset(float dp) {
        mExtraBottom = Utils.convertDpToPixel(dp);
    }

    /** Fixed offsets in pixels around the content, instead of ones computed from the labels. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mCustomViewPort = true;
        mViewPortHandler.setOffsets(left, top, right, bottom);
        invalidate();
    }

    /** At most that many x indices in view at once; the rest are reached by dragging. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMax = maxXRange;
        invalidate();
    }

    /** Scrolls so that x index xIndex is at the left edge (as far as the data allows). */
    public void moveViewToX(float xIndex) {
        mMoveToX = xIndex;
        invalidate();
    }

    /** The data is drawn at once; this stand-in does not animate. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    /** Shows that highlight (null clears it) without telling the listener. */
    public void highlightValue(Highlight highlight) {
        mHighlight = highlight;
        invalidate();
    }

    public void highlightValue(int xIndex, int dataSetIndex, boolean callListener) {
        Entry e = entryFor(xIndex, dataSetIndex);
        mHighlight = e == null ? null : new Highlight(xIndex, dataSetIndex);
        if (callListener && mSelectionListener != null) {
            if (e == null) {
                mSelectionListener.onNothingSelected();
            } else {
                mSelectionListener.onValueSelected(e, dataSetIndex, mHighlight);
            }
        }
        invalidate();
    }

    /**
     * Falls back to the first set with an entry at xIndex when dataSetIndex is out of range or its
     * set has none there; the library instead clears the highlight for an out-of-range index.
     */
    private Entry entryFor(int xIndex, int dataSetIndex) {
        if (mData == null) {
            return null;
        }
        List<DataSet<?>> sets = mData.getDataSets();
        Entry e = dataSetIndex >= 0 && dataSetIndex < sets.size() ? sets.get(dataSetIndex).getEntryForXIndex(xIndex) : null;
        for (int i = 0; e == null && i < sets.size(); i++) {
            e = sets.get(i).getEntryForXIndex(xIndex);
        }
        return e;
    }

    protected float getXPixel(int xIndex) {
        return mContentRect.left + mTransX + (xIndex + 0.5f) * stepX();
    }

    private float stepX() {
        return mContentRect.width() / mXCount * mScaleX;
    }

    private float yPixel(float value) {
        return mContentRect.bottom - (value - mYMin) / (mYMax - mYMin) * mContentRect.height();
    }

    /**
     * Every set shares one y range here, while the library keeps separate ranges for sets bound to
     * the left and to the right axis.
     */
    private void computeYRange() {
        float step = stepX();
        int from = Integer.MIN_VALUE, to = Integer.MAX_VALUE;
        if (mAutoScaleMinMax && step > 0f) {
            from = (int) Math.floor(-mTransX / step - 0.5f);
            to = (int) Math.ceil((mContentRect.width() - mTransX) / step - 0.5f);
        }
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (DataSet<?> set : mData.getDataSets()) {
            for (Entry e : set.getValues()) {
                if (e.getXIndex() >= from && e.getXIndex() <= to) {
                    boolean candle = e instanceof CandleEntry;
                    min = Math.min(min, candle ? ((CandleEntry) e).getLow() : e.getVal());
                    max = Math.max(max, candle ? ((CandleEntry) e).getHigh() : e.getVal());
                }
            }
        }
        if (min > max) {
            min = 0f;
            max = 1f;
        }
        // One range for all sets, from the axis that shows its labels.
        float[] range = (mAxisLeft.isEnabled() ? mAxisLeft : mAxisRight).getRange(min, max);
        mYMin = range[0];
        mYMax = range[1];
    }

    private void calculateOffsets() {
        if (mData != null) {
            int count = mData.getXVals().size();
            for (DataSet<?> set : mData.getDataSets()) {
                for (Entry e : set.getValues()) {
                    count = Math.max(count, e.getXIndex() + 1);
                }
            }
            mXCount = Math.max(1, count);
            computeYRange();
        }
        if (!mCustomViewPort) {
            float min = Utils.convertDpToPixel(8f);
            float labels = Math.max(min, mXAxis.getRequiredHeight());
            boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
            mViewPortHandler.setOffsets(mExtraLeft + mAxisLeft.getRequiredWidth(mYMin, mYMax),
                    mExtraTop + (bottom ? min : labels),
                    mExtraRight + mAxisRight.getRequiredWidth(mYMin, mYMax),
                    mExtraBottom + (bottom ? labels : min));
        }
        mContentRect.set(mViewPortHandler.offsetLeft(), mViewPortHandler.offsetTop(),
                getWidth() - mViewPortHandler.offsetRight(), getHeight() - mViewPortHandler.offsetBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null || mData.getDataSets().isEmpty()) {
            if (!TextUtils.isEmpty(mNoDataText)) {
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            }
            return;
        }
        calculateOffsets();
        float width = mContentRect.width();
        if (width <= 0f || mContentRect.height() <= 0f) {
            return;
        }
        float minScale = Float.isNaN(mVisibleXRangeMax) ? 1f : Math.max(1f, mXCount / mVisibleXRangeMax);
        float[] st = mViewPortHandler.limitTransAndScale(minScale, width);
        if (!Float.isNaN(mMoveToX)) {
            mViewPortHandler.getMatrixTouch().postTranslate(-mMoveToX * width / mXCount * st[0] - st[1], 0f);
            mMoveToX = Float.NaN;
            st = mViewPortHandler.limitTransAndScale(minScale, width);
        }
        mScaleX = st[0];
        mTransX = st[1];
        computeYRange();

        mAxisLeft.render(canvas, mContentRect, mYMin, mYMax);
        mAxisRight.render(canvas, mContentRect, mYMin, mYMax);
        mXAxis.render(canvas, mContentRect, mData.getXVals(), mContentRect.left + mTransX, stepX(),
                mViewPortHandler, getWidth());
        mPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.GRAY);
            canvas.drawRect(mContentRect, mPaint);
        }
        canvas.save();
        canvas.clipRect(mContentRect);
        if (mData.getBarData() != null) {
            drawBars(canvas);
        }
        if (mData.getCandleData() != null) {
            drawCandles(canvas);
        }
        if (mData.getLineData() != null) {
            drawLines(canvas);
        }
        drawHighlight(canvas);
        canvas.restore();
        if (mData.getLineData() != null) {
            for (ILineDataSet set : mData.getLineData().getDataSets()) {
                drawPoints(canvas, (LineDataSet) set);
            }
        }
        if (!TextUtils.isEmpty(mDescription)) {
            mTextPaint.setColor(Color.GRAY);
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription, getWidth() - mViewPortHandler.offsetRight(), getHeight() - 4f, mTextPaint);
        }
    }

    /** Colour of one bar; subclasses may colour bars by entry. */
    protected int getBarColor(BarDataSet set, BarEntry entry) {
        // Every bar takes the set's first colour by default, while the library cycles the bars
        // through all colours given to the set.
        return set.getColor();
    }

    private void drawBars(Canvas c) {
        float half = stepX() * 0.35f;
        float zero = yPixel(Math.max(0f, mYMin));
        mPaint.setStyle(Paint.Style.FILL);
        for (BarDataSet set : mData.getBarData().getDataSets()) {
            for (BarEntry e : set.getValues()) {
                float x = getXPixel(e.getXIndex());
                if (x + half < mContentRect.left || x - half > mContentRect.right) {
                    continue;
                }
                boolean highlighted = set.isHighlightEnabled() && mHighlight != null && mHighlight.getXIndex() == e.getXIndex();
                mPaint.setColor(highlighted ? set.getHighLightColor() : getBarColor(set, e));
                if (highlighted) {
                    mPaint.setAlpha(set.getHighLightAlpha());
                }
                float y = yPixel(e.getVal());
                c.drawRect(x - half, Math.min(y, zero), x + half, Math.max(y, zero), mPaint);
            }
        }
    }

    private void drawCandles(Canvas c) {
        float half = stepX() * 0.35f;
        for (CandleDataSet set : mData.getCandleData().getDataSets()) {
            for (CandleEntry e : set.getValues()) {
                float x = getXPixel(e.getXIndex());
                if (x + half < mContentRect.left || x - half > mContentRect.right) {
                    continue;
                }
                int color = e.getClose() > e.getOpen() ? set.getIncreasingColor()
                        : e.getClose() < e.getOpen() ? set.getDecreasingColor() : set.getNeutralColor();
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(set.isShadowColorSameAsCandle() ? color : set.getColor());
                c.drawLine(x, yPixel(e.getHigh()), x, yPixel(e.getLow()), mPaint);
                mPaint.setColor(color);
                float top = yPixel(Math.max(e.getOpen(), e.getClose()));
                float bottom = yPixel(Math.min(e.getOpen(), e.getClose()));
                if (bottom - top < 1f) {
                    c.drawLine(x - half, top, x + half, top, mPaint);
                } else {
                    mPaint.setStyle(e.getClose() > e.getOpen() ? set.getIncreasingPaintStyle() : set.getDecreasingPaintStyle());
                    c.drawRect(x - half, top, x + half, bottom, mPaint);
                }
            }
        }
    }

    private void drawLines(Canvas c) {
        for (ILineDataSet lineSet : mData.getLineData().getDataSets()) {
            LineDataSet set = (LineDataSet) lineSet;
            List<Entry> entries = set.getValues();
            if (entries.isEmpty()) {
                continue;
            }
            float k = set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER ? 0.5f : set.getCubicIntensity();
            Path path = new Path();
            float firstX = 0f, px = 0f, py = 0f;
            for (int i = 0; i < entries.size(); i++) {
                float x = getXPixel(entries.get(i).getXIndex()), y = yPixel(entries.get(i).getVal());
                if (i == 0) {
                    path.moveTo(x, y);
                    firstX = x;
                } else if (set.getMode() == LineDataSet.Mode.LINEAR) {
                    path.lineTo(x, y);
                } else {
                    path.cubicTo(px + (x - px) * k, py, x - (x - px) * k, y, x, y);
                }
                px = x;
                py = y;
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(path);
                fill.lineTo(px, mContentRect.bottom);
                fill.lineTo(firstX, mContentRect.bottom);
                fill.close();
                Drawable drawable = set.getFillDrawable();
                if (drawable != null) {
                    c.save();
                    c.clipPath(fill);
                    drawable.setBounds((int) firstX, (int) mContentRect.top, (int) Math.ceil(px), (int) mContentRect.bottom);
                    drawable.draw(c);
                    c.restore();
                } else {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(set.getColor());
                    // The fill alpha is fixed at 85 here, whatever the set's own fill alpha, which
                    // the library applies (85 being only its default).
                    mPaint.setAlpha(85);
                    c.drawPath(fill, mPaint);
                }
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(set.getLineWidth());
            c.drawPath(path, mPaint);
            mPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        }
    }

    /** Circles and value texts, outside the content clip so the ones at its edge show whole. */
    private void drawPoints(Canvas c, LineDataSet set) {
        if (!set.isDrawCirclesEnabled() && !set.isDrawValuesEnabled()) {
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(set.getValueTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (Entry e : set.getValues()) {
            float x = getXPixel(e.getXIndex()), y = yPixel(e.getVal());
            if (x < mContentRect.left || x > mContentRect.right) {
                continue;
            }
            if (set.isDrawCirclesEnabled()) {
                mPaint.setColor(set.getCircleColor());
                c.drawCircle(x, y, set.getCircleRadius(), mPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mPaint.setColor(set.getCircleHoleColor());
                    c.drawCircle(x, y, set.getCircleHoleRadius(), mPaint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                c.drawText(Utils.formatNumber(e.getVal()), x, y - set.getCircleRadius() - Utils.convertDpToPixel(3f), mTextPaint);
            }
        }
    }

    private void drawHighlight(Canvas c) {
        if (mHighlight == null) {
            return;
        }
        float x = getXPixel(mHighlight.getXIndex());
        mPaint.setStyle(Paint.Style.STROKE);
        for (DataSet<?> set : mData.getDataSets()) {
            Entry e = set.getEntryForXIndex(mHighlight.getXIndex());
            if (e == null || !set.isHighlightEnabled() || set instanceof BarDataSet) {
                continue;
            }
            mPaint.setColor(set.getHighLightColor());
            if (set.isVerticalHighlightIndicatorEnabled()) {
                c.drawLine(x, mContentRect.top, x, mContentRect.bottom, mPaint);
            }
            if (set.isHorizontalHighlightIndicatorEnabled()) {
                float y = yPixel(e.getVal());
                c.drawLine(mContentRect.left, y, mContentRect.right, y, mPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        mEvent = event;
        mScaleDetector.onTouchEvent(event);
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mLastX = x;
                mMoved = false;
                if (mDragEnabled && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mGestureListener != null) {
                    mGestureListener.onChartGestureStart(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1 || mScaleDetector.isInProgress()) {
                    mMoved = true;
                } else if (mMoved || Math.abs(x - mDownX) >= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    mMoved = true;
                    if (mDragEnabled && mScaleX > 1f) {
                        mViewPortHandler.getMatrixTouch().postTranslate(x - mLastX, 0f);
                        if (mGestureListener != null) {
                            mGestureListener.onChartTranslate(event, x - mLastX, 0f);
                        }
                        invalidate();
                    } else if (mHighlightPerDrag) {
                        highlightTouch(x);
                    }
                } else {
                    break;
                }
                mLastX = x;
                break;
            case MotionEvent.ACTION_UP:
                if (!mMoved && mHighlightPerTap) {
                    highlightTouch(x);
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                if (mGestureListener != null) {
                    mGestureListener.onChartGestureEnd(event);
                }
                break;
            default:
                break;
        }
        return true;
    }

    /** Highlights the x index nearest to the touch and tells the listener (once per index). */
    private void highlightTouch(float x) {
        float step = stepX();
        if (step <= 0f) {
            return;
        }
        int index = Math.round((x - mContentRect.left - mTransX) / step - 0.5f);
        index = Math.max(0, Math.min(mXCount - 1, index));
        // Tapping the index already highlighted keeps the highlight here, while the library clears
        // it and calls onNothingSelected.
        if (mHighlight != null && mHighlight.getXIndex() == index) {
            return;
        }
        List<DataSet<?>> sets = mData.getDataSets();
        int dataSetIndex = 0;
        for (int i = 0; i < sets.size(); i++) {
            if (sets.get(i).isHighlightEnabled() && sets.get(i).getEntryForXIndex(index) != null) {
                dataSetIndex = i;
                break;
            }
        }
        highlightValue(index, dataSetIndex, true);
    }
}
