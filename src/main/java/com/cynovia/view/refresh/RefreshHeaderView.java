/*
 * Draws the pull-down header as one content row, inflated from a layout resource and pinned to the
 * bottom of this view, so that it comes into sight as the parent grows the header's height. A
 * single int state picks which of three sections is visible: pulling, refreshing or completed. The
 * IRefreshHeader setters all lead into setState, which ignores repeats. The arrow icon rotates
 * when the state moves into or out of the prepared state.
 */
package com.cynovia.view.refresh;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynovia.R;
import com.cynovia.utils.DisplayUtils;

public class RefreshHeaderView extends ViewGroup implements IRefreshHeader {

    /**
     * Gap kept below the content row.
     */
    private final int mBottomMargin = (int) DisplayUtils.dp2px(getContext(), 15);
    private ViewGroup mContent;
    private ImageView mIvIcon;
    private TextView mTvTips;
    private ImageView mIvCompleteIcon;
    private TextView mTvCompleteTips;
    private View mPullingView;
    private View mRefreshingView;
    private View mCompleteView;
    /**
     * Starts at Java's default 0, which equals STATE_REFRESHING, so the first
     * setState(STATE_NORMAL) in initContentView counts as a change and sets all visibilities.
     */
    private int mState;

    public RefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    public RefreshHeaderView(Context context) {
        this(context, null);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        LinearLayout content = new LinearLayout(getContext());
        content.setGravity(Gravity.CENTER);
        content.setOrientation(LinearLayout.HORIZONTAL);
        this.mContent = content;
        // The single child; onLayout positions only this view.
        addView(mContent);

        initContentView();
    }

    private void initContentView() {
        // Clears the row so that the layout is inflated into it only once.
        mContent.removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.refreshing_header, mContent, true);

        // These lookups search this whole view tree, including the rows just inflated.
        mIvIcon = (ImageView) findViewById(R.id.header_pulling_image);
        mTvTips = (TextView) findViewById(R.id.header_tips_text);

        mIvCompleteIcon = (ImageView) findViewById(R.id.header_complete_image);
        mTvCompleteTips = (TextView) findViewById(R.id.header_complete_text);

        mPullingView = findViewById(R.id.header_pulling);
        mRefreshingView = findViewById(R.id.header_refreshing);
        mCompleteView = findViewById(R.id.header_complete);

        setState(STATE_NORMAL);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // The content is measured no larger than this view in either direction.
        measureChild(mContent, MeasureSpec.makeMeasureSpec(width,
                MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(height,
                MeasureSpec.AT_MOST));


        // Bottom-aligned: with a height of 100, content 40 and margin 15, the row spans 45 to 85;
        // below a height of 55 its top goes negative and the row sits partly outside this view.
        mContent.layout(0, (height - mContent.getMeasuredHeight() - mBottomMargin), width, (height - mBottomMargin));
    }

    private void setState(int state) {
        // Repeated calls with the current state do nothing, so the arrow animations are not
        // restarted.
        if (state != mState) {
            // All three sections are hidden first, so only the one chosen below stays visible.
            mCompleteView.setVisibility(View.GONE);
            mPullingView.setVisibility(View.GONE);
            mRefreshingView.setVisibility(View.GONE);

            switch (state) {
                case STATE_REFRESHING:
                    mRefreshingView.setVisibility(View.VISIBLE);

                    // The arrow turns back from 180 to 0 degrees only when leaving the prepared
                    // state.
                    if (mState == STATE_REFRESH_PREPARED) {
                        ObjectAnimator.ofFloat(mIvIcon, "rotation", 180, 0).start();
                    }

                    mTvTips.setText(getContext().getString(R.string.refreshing_tip));
                    break;
                case STATE_NORMAL:
                    mPullingView.setVisibility(View.VISIBLE);

                    if (mState == STATE_REFRESH_PREPARED) {
                        ObjectAnimator.ofFloat(mIvIcon, "rotation", 180, 0).start();
                    }

                    mTvTips.setText(getContext().getString(R.string.normal_tip));

                    break;
                case STATE_REFRESH_PREPARED:
                    mPullingView.setVisibility(View.VISIBLE);

                    // The arrow flips from 0 to 180 degrees only when coming from normal.
                    if (mState == STATE_NORMAL) {
                        ObjectAnimator.ofFloat(mIvIcon, "rotation", 0, 180).start();
                    }

                    mTvTips.setText(getContext().getString(R.string.pulling_tip));
                    break;
                case STATE_COMPLETED:
                    // Completed and failed share one section and differ only in icon and text.
                    mIvCompleteIcon.setImageResource(R.drawable.icon_complete);
                    mTvCompleteTips.setText(R.string.complete_tip);
                    mCompleteView.setVisibility(View.VISIBLE);
                    break;
                case STATE_FAILED:
                    mIvCompleteIcon.setImageResource(R.drawable.icon_error);
                    mTvCompleteTips.setText(R.string.failure_tip);
                    mCompleteView.setVisibility(View.VISIBLE);
                    break;
            }

            mState = state;
        }
    }

    @Override
    public void setRefreshPrepared() {
        setState(STATE_REFRESH_PREPARED);
    }

    @Override
    public void setRefreshing() {
        setState(STATE_REFRESHING);
    }

    @Override
    public void setRefreshCompleted() {
        setState(STATE_COMPLETED);
    }

    @Override
    public void setRefreshFailed() {
        setState(STATE_FAILED);
    }

    @Override
    public void refreshReset() {
        setState(STATE_NORMAL);
    }

    @Override
    public boolean isCurrentState(int state) {
        // Exact match against the single stored state.
        return mState == state;
    }

    @Override
    public boolean isRefreshing() {
        return mState == STATE_REFRESHING;
    }
}
