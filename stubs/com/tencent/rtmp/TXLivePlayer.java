/* Stand-in for the Tencent live player SDK (not served by any registry): no decoding; start, pause and stop are kept as state and the loading/begin events are sent to the listener on the main thread. */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener mListener;
    private TXCloudVideoView mView;
    private TXLivePlayConfig mConfig;
    private int mRenderMode;
    private int mRenderRotation;
    private String mUrl;
    private boolean mPlaying;
    private boolean mPaused;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        mView = view;
    }

    public void setConfig(TXLivePlayConfig config) {
        mConfig = config;
    }

    public void setRenderMode(int mode) {
        mRenderMode = mode;
    }

    public void setRenderRotation(int rotation) {
        mRenderRotation = rotation;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        mListener = listener;
    }

    public int startPlay(String url, int type) {
        if (TextUtils.isEmpty(url) || (type != PLAY_TYPE_LIVE_RTMP && type != PLAY_TYPE_LIVE_FLV)) return -2;
        mUrl = url;
        mPlaying = true;
        mPaused = false;
        event(TXLiveConstants.PLAY_EVT_PLAY_LOADING);
        event(TXLiveConstants.PLAY_EVT_PLAY_BEGIN);
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        mHandler.removeCallbacksAndMessages(null);
        mPlaying = false;
        mPaused = false;
        return 0;
    }

    public void pause() {
        if (mPlaying) mPaused = true;
    }

    public void resume() {
        mPaused = false;
    }

    public boolean isPlaying() {
        return mPlaying && !mPaused;
    }

    private void event(final int event) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    Bundle param = new Bundle();
                    param.putString("EVT_MSG", mUrl);
                    mListener.onPlayEvent(event, param);
                }
            }
        });
    }
}
