package jalsatro.chinahxmedia.com.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * TextView that reports taps on its left or right compound drawable to the listeners set below,
 * reusing the listener types declared on XEditText.
 */
public class XTextView extends TextView {

    private XEditText.DrawableLeftClickListener mLeftListener;

    private XEditText.DrawableRightClickListener mRightListener;

    public void setDrawableLeftClickListener(XEditText.DrawableLeftClickListener listener) {
        this.mLeftListener = listener;
    }

    public void setDrawableRightClickListener(XEditText.DrawableRightClickListener listener) {
        this.mRightListener = listener;
    }

    /**
     * 4个点: 左上右下
     */
    final int DRAWABLE_LEFT = 0,
            DRAWABLE_TOP = 1,
            DRAWABLE_RIGHT = 2,
            DRAWABLE_BOTTOM = 3;

    public XTextView(Context context) {
        super(context);
    }

    public XTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP is checked, so a press that starts elsewhere but lifts over a drawable
        // still counts as a click.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // The right drawable is tested first, so when both zones overlap on a narrow view
                // the right listener wins.
                if (mRightListener != null) {
                    Drawable drawableRight = getCompoundDrawables()[DRAWABLE_RIGHT];
                    // getX() and getWidth() are both relative to this view, so the hit zone lines
                    // up wherever the view is placed. The 30 px slack widens the zone leftward
                    // past the drawable.
                    if (drawableRight != null && event.getX() >= (getWidth() - drawableRight.getBounds().width() - 30)) {
                        mRightListener.onDrawableRightClick(this);
                        return true;
                    }
                }
                if (mLeftListener != null) {
                    Drawable drawableLeft = getCompoundDrawables()[DRAWABLE_LEFT];
                    // Here 30 px is added, so the zone is wider than the drawable. With a
                    // 48 px wide drawable, x up to 78 counts.
                    if (drawableLeft != null && event.getX() <= (drawableLeft.getBounds().width() + 30)) {
                        mLeftListener.onDrawableLeftClick(this);
                        return true;
                    }
                }
                break;
        }

        // Non-matching taps and all other actions fall through to normal TextView handling.
        return super.onTouchEvent(event);
    }

    public interface DrawableLeftClickListener {
        void onDrawableLeftClick(View view);
    }

    public interface DrawableRightClickListener {
        void onDrawableRightClick(View view);
    }
}
