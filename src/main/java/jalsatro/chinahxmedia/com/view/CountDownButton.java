/*
 * A TextView acting as a "fetch verification code" button with a one-minute countdown. start()
 * runs the timer, and each one-second tick disables the view and shows the seconds left; on finish
 * the view restores its label and is enabled again. onCreate builds the timer and onDestroy
 * cancels it and drops it, so start() does nothing between onDestroy and the next onCreate.
 */
package jalsatro.chinahxmedia.com.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;

public class CountDownButton extends TextView {
    /**
     * 60,000 ms, the length of one countdown.
     */
    private static final int TIME_MILLIS = 1000 * 60;

    private TimeCounter mTimeCounter;
    private long mCurrentMillsUntilFinished;

    private boolean mCountStart = false;
    private boolean mCountFinish = true;

    public CountDownButton(Context context) {
        this(context, null);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setText(context.getString(R.string.hint_fetch_verify_code));
        onCreate();
    }

    private class TimeCounter extends CountDownTimer {

        public TimeCounter(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Both flags flip on the first tick, so isStarted and isFinished report a running
            // countdown only once ticking has begun.
            if (!mCountStart) {
                mCountStart = true;
            }

            if (mCountFinish) {
                mCountFinish = false;
            }

            if (isEnabled()) {
                setEnabled(false);
            }

            // Integer division truncates, e.g. 59,400 ms left shows 59.
            setText(getContext().getString(R.string.hint_fetch_verify_code_count_down, millisUntilFinished / 1000));
            mCurrentMillsUntilFinished = millisUntilFinished;
        }

        @Override
        public void onFinish() {
            mCurrentMillsUntilFinished = 0;
            mCountFinish = true;
            mCountStart = false;
            setText(getContext().getString(R.string.hint_fetch_verify_code));
            setEnabled(true);
        }
    }

    public void start() {
        if (mTimeCounter != null) {
            mTimeCounter.start();
        }
    }

    public void onCreate() {
        mTimeCounter = new TimeCounter(TIME_MILLIS, 1000);
        // The value is non-zero only if an earlier counter was cut off mid-run, since onFinish
        // zeroes it. In that case the countdown starts again from the full minute, not from the
        // remaining time.
        if (mCurrentMillsUntilFinished != 0) {
            mTimeCounter.start();
        }
    }

    public void onDestroy() {
        if (mTimeCounter != null) {
            mTimeCounter.cancel();
            mTimeCounter = null;
        }
    }

    public boolean isStarted() {
        return mCountStart;
    }

    public boolean isFinished() {
        return mCountFinish;
    }
}
