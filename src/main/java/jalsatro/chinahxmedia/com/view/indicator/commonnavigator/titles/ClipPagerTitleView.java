/*
 * A View that measures and draws one centred line of text by itself, then redraws a horizontal
 * slice of that text in a second colour inside a clip rectangle. The navigator's onEnter and
 * onLeave calls set the slice as fractions of the view's width, so as the pager scrolls, the clip
 * colour sweeps in across the title being entered and out of the title being left. The getContent
 * methods report the text's bounds, which indicators use to wrap or underline the text.
 */
package jalsatro.chinahxmedia.com.view.indicator.commonnavigator.titles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import jalsatro.chinahxmedia.com.view.indicator.commonnavigator.abs.IMeasurablePagerTitleView;

/**
 * A text title drawn in the text colour, with the part the indicator covers drawn in the clip
 * colour; the covered part follows the pager's scroll.
 */
public class ClipPagerTitleView extends View implements IMeasurablePagerTitleView {
    private String mText = "";
    private int mTextColor;
    private int mClipColor;
    /**
     * Fractions of the view width; while the end is not past the start, no slice is drawn, as in
     * the initial 1,1 state.
     */
    private float mClipStart = 1f;
    private float mClipEnd = 1f;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ClipPagerTitleView(Context context) {
        super(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        setPadding(padding, 0, padding, 0);
        // Defaults to 16 sp text with 10 dp of padding on each side.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
    }

    public void setText(String text) {
        // Null becomes empty text; requestLayout is needed because the measured width depends on
        // the text.
        mText = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
        invalidate();
    }

    public void setClipColor(int clipColor) {
        mClipColor = clipColor;
        invalidate();
    }

    /** Text size in pixels. */
    public void setTextSize(float textSize) {
        mPaint.setTextSize(textSize);
        requestLayout();
        invalidate();
    }

    private int textWidth() {
        return (int) mPaint.measureText(mText);
    }

    private int textHeight() {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        return (int) (fm.bottom - fm.top);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted size is the text plus padding; resolveSize keeps it under AT_MOST unless it
        // is larger, and replaces it with the given size under EXACTLY.
        int w = textWidth() + getPaddingLeft() + getPaddingRight();
        int h = textHeight() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Centres the text over the whole width, so the left and right padding affect only the
        // measured size.
        float x = (getWidth() - textWidth()) / 2f;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Places the baseline so that the text's middle sits at the view's middle: with ascent
        // -15, descent 5 and height 40, y is 20 + 5 = 25.
        float y = getHeight() / 2f - (fm.descent + fm.ascent) / 2f;
        mPaint.setColor(mTextColor);
        canvas.drawText(mText, x, y, mPaint);
        // The full text in the normal colour is drawn first; the slice is painted over it, and
        // save and restore keep the clip from reaching later drawing.
        if (mClipEnd > mClipStart) {
            canvas.save();
            // The clip runs from start to end as fractions of the width: with width 100, start 0
            // and end 0.3, pixels 0–30 show the clip colour.
            canvas.clipRect(getWidth() * mClipStart, 0, getWidth() * mClipEnd, getHeight());
            mPaint.setColor(mClipColor);
            canvas.drawText(mText, x, y, mPaint);
            canvas.restore();
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // While leaving, the slice shrinks from the left: a leavePercent of 0.4 keeps 40%–100% of
        // the width in the clip colour. leftToRight is not used, so the direction does not matter.
        mClipStart = leavePercent;
        mClipEnd = 1f;
        invalidate();
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        mClipStart = 0f;
        // While entering, the slice grows from the left edge up to enterPercent of the width.
        mClipEnd = enterPercent;
        invalidate();
    }

    @Override
    public int getContentLeft() {
        // The horizontal bounds add getLeft, so they are in the parent's coordinates; the top and
        // bottom below are measured from this view's own top.
        return getLeft() + getWidth() / 2 - textWidth() / 2;
    }

    @Override
    public int getContentTop() {
        return getHeight() / 2 - textHeight() / 2;
    }

    @Override
    public int getContentRight() {
        return getLeft() + getWidth() / 2 + textWidth() / 2;
    }

    @Override
    public int getContentBottom() {
        return getHeight() / 2 + textHeight() / 2;
    }
}
