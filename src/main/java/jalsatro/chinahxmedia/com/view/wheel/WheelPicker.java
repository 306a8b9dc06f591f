/*
 * Draws a list of items five rows tall, with the current one between two lines, and scrolls it by
 * touch. All position state is the single pixel offset mOffset, kept within 0..maxOffset(). Drags
 * change it directly. On release a Scroller flings or glides it to a multiple of the row height,
 * and computeScroll copies the scroller's position back each frame. The current item is the offset
 * divided by the row height, rounded.
 */
package jalsatro.chinahxmedia.com.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items: dragged or flung, it always comes to rest with one item in the
 * middle band, which is the current item.
 */
public class WheelPicker extends View {
    /**
     * Rows in the measured height; onDraw also draws one extra row beyond each edge.
     */
    private static final int VISIBLE_ITEMS = 5;

    /**
     * Items are shown through String.valueOf, so any object can be an item.
     */
    private List mItems = new ArrayList();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    private final int mItemHeight;
    private final Scroller mScroller;
    private final int mMinFling;
    private final int mMaxFling;
    private VelocityTracker mTracker;
    private float mLastY;
    /** How far the wheel has turned, in pixels: item i is current at i * mItemHeight. */
    private int mOffset;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        mTextPaint.setTextSize(textSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(0xFFDDDDDD);
        mLinePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        // Row height is 2.2 times the text size; for example, 36 px text gives 79 px rows.
        mItemHeight = (int) (textSize * 2.2f);
        mScroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        mMinFling = vc.getScaledMinimumFlingVelocity();
        mMaxFling = vc.getScaledMaximumFlingVelocity();
    }

    public void setItems(List items) {
        // Null becomes an empty list. The list is kept by reference, not copied. Any running
        // scroll stops and the wheel returns to the first item. The layout is requested again
        // because the width depends on the item texts.
        mItems = items == null ? new ArrayList() : items;
        mScroller.forceFinished(true);
        mOffset = 0;
        requestLayout();
        invalidate();
    }

    public List getItems() {
        return mItems;
    }

    public int getCurrentItemPosition() {
        if (mItems.isEmpty()) {
            return 0;
        }
        // Rounds to the nearest row and clamps it to the list. For example, with 79 px rows,
        // offset 120 gives 1.52, so row 2.
        return Math.min(Math.max(Math.round(mOffset / (float) mItemHeight), 0), mItems.size() - 1);
    }

    private int maxOffset() {
        // The offset of the last item; it is 0 for an empty or one-item list, which keeps every
        // clamp range valid.
        return Math.max(0, (mItems.size() - 1) * mItemHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int textWidth = 0;
        for (Object item : mItems) {
            textWidth = Math.max(textWidth, (int) mTextPaint.measureText(String.valueOf(item)));
        }
        // Besides the widest text, the width gets one row height of horizontal room.
        int w = textWidth + getPaddingLeft() + getPaddingRight() + mItemHeight;
        int h = mItemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mLinePaint);
        canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mLinePaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Moves the baseline so the text's visual middle sits on the row's y.
        float baseline = -(fm.ascent + fm.descent) / 2f;
        int current = getCurrentItemPosition();
        // Draws from current-3 to current+3, one row past each visible edge, so rows scrolling in
        // are already drawn.
        for (int i = current - VISIBLE_ITEMS / 2 - 1; i <= current + VISIBLE_ITEMS / 2 + 1; i++) {
            if (i < 0 || i >= mItems.size()) {
                continue;
            }
            // Row i sits i rows below the centre, less the offset. For example, with offset 79 and
            // 79 px rows, row 1 is exactly at centre.
            float y = centerY + i * mItemHeight - mOffset;
            // Distance runs from 0 at the centre to 1 at 2.5 rows away, so alpha falls from 255 to
            // 76.
            float distance = Math.min(1f, Math.abs(y - centerY) / (mItemHeight * (VISIBLE_ITEMS / 2f)));
            int alpha = (int) (255 * (1f - 0.7f * distance));
            // Only the row within half a row of the centre gets the dark colour. Alpha is set
            // after the colour because setColor replaces the alpha.
            boolean selected = Math.abs(y - centerY) < mItemHeight / 2f;
            mTextPaint.setColor(selected ? 0xFF222222 : 0xFF888888);
            mTextPaint.setAlpha(alpha);
            canvas.drawText(String.valueOf(mItems.get(i)), centerX, y + baseline, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mTracker == null) {
            mTracker = VelocityTracker.obtain();
        }
        mTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Touching down stops any fling, so the finger catches the wheel where it is.
                mScroller.forceFinished(true);
                mLastY = event.getY();
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger down lowers the offset, bringing earlier items to the centre.
                // The offset is clamped on every move, and the int cast drops sub-pixel motion
                // each event.
                mOffset = Math.min(Math.max(mOffset - (int) (event.getY() - mLastY), 0), maxOffset());
                mLastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity is measured in px/s and capped at the maximum fling speed. It is
                // negated for the fling because an upward finger raises the offset.
                mTracker.computeCurrentVelocity(1000, mMaxFling);
                int velocity = (int) mTracker.getYVelocity();
                if (Math.abs(velocity) > mMinFling) {
                    mScroller.fling(0, mOffset, 0, -velocity, 0, 0, 0, maxOffset());
                    // Moves the fling's end onto a row boundary, so a fling also stops with an
                    // item centred.
                    mScroller.setFinalY(snap(mScroller.getFinalY()));
                } else {
                    // A slow release glides to the nearest row over the Scroller's default
                    // duration.
                    mScroller.startScroll(0, mOffset, 0, snap(mOffset) - mOffset);
                }
                // The tracker is released after each gesture; the next event obtains a new one.
                mTracker.recycle();
                mTracker = null;
                invalidate();
                break;
        }
        // Always true, so the view keeps getting the rest of a gesture it received the down for.
        return true;
    }

    private int snap(int offset) {
        // For example, offset 200 with 79 px rows gives 2.53, so row 3 at 237, then clamped to
        // maxOffset().
        int index = Math.round(offset / (float) mItemHeight);
        return Math.min(Math.max(index * mItemHeight, 0), maxOffset());
    }

    @Override
    public void computeScroll() {
        // Runs as part of drawing; each invalidate asks for another frame until the scroller
        // finishes.
        if (mScroller.computeScrollOffset()) {
            mOffset = mScroller.getCurrY();
            invalidate();
        }
    }
}
