/*
 * Footer view with a loading indicator and a message line that setState switches among four
 * states: normal hides both, loading shows the indicator, and failed and completed show the
 * message. The message is enabled only in the failed state, so only then does a tap move the
 * footer to loading and call the retry listener 300 ms later. Messages set through
 * setFailedMessage and setCompletedMessage take the place of the default string resources.
 */
package com.cynovia.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynovia.R;

public class LoadFooterView extends RelativeLayout implements ILoadFooter {
	private View mLayoutLoading;
	private TextView mTvLoading;
	private TextView mTvMessage;
	/**
	 * Starts at 0, which matches no state constant, so the first setState(STATE_NORMAL) in
	 * initContentView is not skipped.
	 */
	private int mState;
	private OnClickListener mListener;

	private CharSequence mCompleteMsg;
	private CharSequence mFailedMsg;

	public LoadFooterView(Context context) {
		this(context, null);
	}

	public LoadFooterView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LoadFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initContentView();
	}

	private void initContentView() {
		// Attaching to this view makes the inflated layout its child, so the findViewById calls
		// below can find the three views.
		LayoutInflater.from(getContext()).inflate(R.layout.loading_footer, this, true);

		mLayoutLoading = findViewById(R.id.footer_load_layout);
		mTvLoading = (TextView) findViewById(R.id.footer_hint_loading);
		mTvMessage = (TextView) findViewById(R.id.footer_load_message);
		mTvMessage.setGravity(Gravity.CENTER);
		mTvMessage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				// Without a retry listener a tap does nothing; with one, the loading view shows at
				// once and the listener runs after 300 ms.
				if (mListener != null) {
					setState(STATE_LOADING);
					v.postDelayed(new Runnable() {
						@Override
						public void run() {
							mListener.onClick(v);
						}
					}, 300);
				}
			}
		});

		// 默认为正常状态
		setState(STATE_NORMAL);
	}

	/**
	 * 更改控件状态
	 */
	private void setState(int state) {
		// A repeat of the current state returns early, so a message set while already failed or
		// completed is not shown until the state changes and comes back.
		if (state == mState) {
			return;
		}

		switch (state) {
			case STATE_NORMAL:
				mLayoutLoading.setVisibility(View.GONE);
				mTvMessage.setVisibility(View.GONE);
				mTvMessage.setEnabled(false);
				break;

			case STATE_LOADING:
				mLayoutLoading.setVisibility(View.VISIBLE);
				mTvMessage.setVisibility(View.INVISIBLE);
				mTvMessage.setEnabled(false);
				break;

			case STATE_FAILED:
				mLayoutLoading.setVisibility(View.INVISIBLE);
				mTvMessage.setVisibility(View.VISIBLE);
				if (mFailedMsg != null) {
					mTvMessage.setText(mFailedMsg);
				} else {
					mTvMessage.setText(R.string.load_failed_tip);
				}
				mTvMessage.setEnabled(true);
				break;

			case STATE_COMPLETED:
				mLayoutLoading.setVisibility(View.INVISIBLE);
				mTvMessage.setVisibility(View.VISIBLE);
				if (mCompleteMsg != null) {
					mTvMessage.setText(mCompleteMsg);
				} else {
					mTvMessage.setText(R.string.load_completed_tip);
				}
				mTvMessage.setEnabled(false);
				break;
		}
		// A value outside the four constants matches no case but is still stored, so the views
		// stay as they were and isLoading returns false.
		mState = state;
	}

	/**
	 * 设置加载完成时的提示消息
	 *
	 * @param msg 要显示的提示消息
	 */
	public void setCompletedMessage(CharSequence msg) {
		mCompleteMsg = msg;
	}

	/**
	 * 设置加载失败时的提示消息
	 *
	 * @param msg 要显示的提示消息
	 */
	public void setFailedMessage(CharSequence msg) {
		mFailedMsg = msg;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean isLoading() {
		return STATE_LOADING == mState;
	}

	@Override
	public void setOnRetryListener(OnClickListener listener) {
		mListener = listener;
	}

	@Override
	public void setLoading() {
		setState(STATE_LOADING);
	}

	@Override
	public void setLoadFailed() {
		setState(STATE_FAILED);
	}

	@Override
	public void setLoadCompleted() {
		setState(STATE_COMPLETED);
	}

	@Override
	public void loadReset() {
		setState(STATE_NORMAL);
	}

	@Override
	public boolean isCurrentState(int state) {
		return mState == state;
	}
}
