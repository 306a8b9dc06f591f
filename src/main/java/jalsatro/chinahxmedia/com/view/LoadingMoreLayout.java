/*
 * Footer view for a load-more list, built from an inflated layout with a prompt text, a progress
 * bar and two side views. It switches between a loading state, with the progress bar and a fixed
 * loading text, and a finished state, with the prompt and side views but no progress bar. Every
 * public method posts its change to the view's queue, so changes run on the UI thread in call
 * order and can be requested from other threads.
 */
package jalsatro.chinahxmedia.com.view;

import android.content.Context;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;

public class LoadingMoreLayout extends RelativeLayout {
    private TextView mPrompt;
    private View mProgressBar;
    private View mLeft;
    private View mRight;

    public LoadingMoreLayout(Context context) {
        super(context);
        init();
    }

    public LoadingMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadingMoreLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_load_more, this, true);
        mPrompt = (TextView) findViewById(R.id.prompt);
        mProgressBar = findViewById(R.id.progressBar);
        mLeft = findViewById(R.id.left);
        mRight = findViewById(R.id.right);
    }

    /**
     * Hides only the prompt text; a later setNoMorePrompt or reset shows it again, because both
     * set it to VISIBLE.
     */
    public void setHorizontal() {
        post(new Runnable() {
            @Override
            public void run() {
                mPrompt.setVisibility(GONE);
            }
        });
    }

    public void setNoMorePrompt(final String prompt) {
        post(new Runnable() {
            @Override
            public void run() {
                showPrompt();
                mPrompt.setText(prompt);
            }
        });
    }

    public void setNoMorePrompt(@StringRes final int promptResId) {
        post(new Runnable() {
            @Override
            public void run() {
                showPrompt();
                mPrompt.setText(promptResId);
            }
        });
    }

    /**
     * Called only inside posted runnables, so it always runs on the UI thread before the text is
     * set.
     */
    private void showPrompt() {
        mProgressBar.setVisibility(GONE);
        mPrompt.setVisibility(VISIBLE);
        mLeft.setVisibility(VISIBLE);
        mRight.setVisibility(VISIBLE);
    }

    /**
     * Returns to the loading state: the side views hidden in this state are shown again only by
     * setNoMorePrompt.
     */
    public void reset() {
        post(new Runnable() {
            @Override
            public void run() {
                mProgressBar.setVisibility(VISIBLE);
                mPrompt.setVisibility(VISIBLE);
                mPrompt.setText("正在加载...");
                mLeft.setVisibility(GONE);
                mRight.setVisibility(GONE);
            }
        });
    }
}
