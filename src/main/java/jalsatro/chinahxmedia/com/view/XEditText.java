/*
 * An EditText that turns taps on its left or right compound drawable into callbacks. On ACTION_UP
 * it first tests the touch x against the right drawable's zone, measured from the right edge, and
 * then against the left drawable's zone, measured from the left edge, each widened by 30 px. A hit
 * calls that listener and consumes the event; any other event goes to the normal EditText
 * handling.
 */
package jalsatro.chinahxmedia.com.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class XEditText extends EditText {

    /**
     * Indices into getCompoundDrawables, whose array is ordered left, top, right, bottom.
     */
    final int DRAWABLE_LEFT = 0;
    final int DRAWABLE_TOP = 1;
    final int DRAWABLE_RIGHT = 2;
    final int DRAWABLE_BOTTOM = 3;

    public XEditText(Context context) {
        super(context);
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("NewApi")
    public XEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public interface DrawableRightClickListener {
        void onDrawableRightClick(View view);
    }

    public interface DrawableLeftClickListener {
        void onDrawableLeftClick(View view);
    }

    private DrawableRightClickListener mRightListener;
    private DrawableLeftClickListener mLeftListener;

    public void setDrawableLeftClickListener(DrawableLeftClickListener listener) {
        this.mLeftListener = listener;
    }

    public void setDrawableRightClickListener(DrawableRightClickListener listener) {
        this.mRightListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility") @Override public boolean onTouchEvent(MotionEvent event) {
        // A hit returns true without calling super, so EditText's own ACTION_UP handling does not
        // run for that tap.
        boolean ret = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                boolean isInnerWidth;
                // The right drawable is checked first, so where the two zones overlap on a narrow
                // field the right listener wins.
                if (null != mRightListener) {
                    //getCompoundDrawables获取一个长度为4数组
                    Drawable drawableRight = getCompoundDrawables()[DRAWABLE_RIGHT];
                    if (drawableRight != null) {
                        // getX and getWidth are both relative to this view.
                        // The 30 px widens the hit zone leftward past the icon.
                        isInnerWidth = (event.getX() >= (getWidth() - drawableRight.getBounds()
                                .width() - 30));
                        if (isInnerWidth) {
                            mRightListener.onDrawableRightClick(this);
                            break;
                        }
                    }
                }

                if (null != mLeftListener) {
                    Drawable drawableLeft = getCompoundDrawables()[DRAWABLE_LEFT];
                    if (drawableLeft != null) {
                        // The 30 px widens the hit zone rightward past the icon.
                        isInnerWidth = (event.getX() <= (drawableLeft.getBounds()
                                .width() + 30));
                        if (isInnerWidth) {
                            mLeftListener.onDrawableLeftClick(this);
                            break;
                        }
                    }
                }
                // no drawable was hit: fall through to the default handling

            default:
                // Down, move and other actions, plus any ACTION_UP that hits no drawable, all take
                // the default EditText path.
                ret = super.onTouchEvent(event);
                break;
        }
        return ret;
    }
}
