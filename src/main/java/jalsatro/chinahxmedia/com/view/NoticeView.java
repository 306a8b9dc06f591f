/*
 * Wraps a TextSwitcher that owns two single-line text views and swaps them with slide animations.
 * The notices are copied into the view's own list. A runnable that re-posts itself advances the
 * index and the text every three seconds while there are at least two notices. The loop stops on
 * detach and restarts on attach and with every new list.
 */
package jalsatro.chinahxmedia.com.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import jalsatro.chinahxmedia.com.data.entity.Hybridity;

import java.util.ArrayList;

/**
 * A one-line ticker of notices: every few seconds the next title slides up into place; a tap
 * reports the notice showing.
 */
public class NoticeView extends FrameLayout {
    /**
     * Milliseconds between notices, and also the first delay after a new list or an attach.
     */
    private static final long INTERVAL = 3000;

    private final TextSwitcher mSwitcher;
    private final ArrayList<Hybridity> mTips = new ArrayList<>();
    /**
     * Index of the notice on screen; the modulo in mNext keeps it in range, and every new list
     * resets it to 0.
     */
    private int mIndex;
    private OnTipClickedListener mListener;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            // With zero or one notice the runnable ends without re-posting, so a single notice
            // stays still until a later list or attach posts it again.
            if (mTips.size() > 1) {
                // Wraps around: with three notices the index runs 0, 1, 2, 0.
                mIndex = (mIndex + 1) % mTips.size();
                mSwitcher.setText(mTips.get(mIndex).getTitle());
                postDelayed(this, INTERVAL);
            }
        }
    };

    public NoticeView(Context context) {
        this(context, null);
    }

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSwitcher = new TextSwitcher(context);
        mSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                // The switcher asks the factory for the two views it alternates between, so both
                // share this style.
                TextView tv = new TextView(getContext());
                tv.setSingleLine();
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setTextColor(Color.DKGRAY);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                return tv;
            }
        });
        // Offsets are fractions of the view's own height: new text rises from one height below,
        // and old text moves from its place to one height above.
        mSwitcher.setInAnimation(slide(1f, 0f));
        mSwitcher.setOutAnimation(slide(0f, -1f));
        addView(mSwitcher, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty list a tap reports nothing, so the listener always gets the notice
                // that is showing.
                if (mListener != null && !mTips.isEmpty()) {
                    mListener.onTipClicked(v, mTips.get(mIndex));
                }
            }
        });
    }

    private static Animation slide(float fromY, float toY) {
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        a.setDuration(400);
        return a;
    }

    public void setTipList(ArrayList<Hybridity> tips) {
        // Removing first stops a pending step from running against the new list and prevents a
        // second loop from starting.
        removeCallbacks(mNext);
        mTips.clear();
        if (tips != null) {
            mTips.addAll(tips);
        }
        mIndex = 0;
        // setCurrentText changes the text without animating, so the first notice appears at once.
        mSwitcher.setCurrentText(mTips.isEmpty() ? "" : mTips.get(0).getTitle());
        postDelayed(mNext, INTERVAL);
    }

    public void setOnTipClickedListener(OnTipClickedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Cleared before re-posting, so repeated attaches never run two loops.
        removeCallbacks(mNext);
        postDelayed(mNext, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so it does not keep posting while the view is off screen.
        removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }

    public interface OnTipClickedListener {
        void onTipClicked(View view, Hybridity tip);
    }
}
