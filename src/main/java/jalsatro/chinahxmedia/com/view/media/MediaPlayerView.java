/*
 * Wraps a TXLivePlayer in a FrameLayout that plays one live stream, RTMP or FLV over HTTP, with a
 * thumbnail, a loading spinner and top and bottom controller bars. The caller stores the URL with
 * setUp before the view is attached, because attaching calls startPlay, which validates the URL to
 * pick the play type and then starts the player. Player events swap the thumbnail and spinner and
 * report the end of play through OnEventListener. Taps toggle the controllers, which auto-hide
 * 3000 ms after being shown through a runnable shared on one Handler. The full-screen flag decides
 * the measured size, the icon and the spinner size, and the host must forward onResume, onPause
 * and onDestroy.
 */
package jalsatro.chinahxmedia.com.view.media;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.ImageUtils;
import jalsatro.chinahxmedia.com.assit.Toastor;

import com.app.aop.utils.Logger;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import io.blackbox_vision.materialcalendarview.internal.utils.ScreenUtils;

public class MediaPlayerView extends FrameLayout implements View.OnClickListener, ITXLivePlayListener {

    private View mContent,mTopLayout,mBottomLayout;
    protected String mPlayUrl;
    /**
     * True while the controller bars are hidden; read by the auto-hide runnable and by
     * toggleAllController.
     */
    private boolean isHidden = false;
    /**
     * Switches onMeasure between the aspect-ratio size and the full parent size, and chooses the
     * enlarge icon and the spinner size.
     */
    private boolean mFullScreen = false;
    /**
     * Set true once the player accepts the URL, before any frame arrives; cleared by stopPlay.
     */
    private boolean mPlaying = false;
    /**
     * Holds the value from the last successful check; an invalid URL leaves the previous value in
     * place.
     */
    private int mUrlPlayType = 0;   //根据URL前缀判断的播放类型
    private OnEventListener mListener;
    private int mScreenWidth;
    private int mScreenHeight;
    private TXLivePlayer mTXLivePlayer;
    private TXCloudVideoView mVideoView;
    private ImageView mThumbnailView, mBack, mEnlarge;
    private ProgressBar mLoading;
    private TXLivePlayConfig mTXPlayConfig;
    private TextView mTitle;
    private final Handler mHandler = new Handler();
    /**
     * Every code path that posts this task first removes any pending copy, so only one timer runs,
     * and the isHidden check makes a late run harmless.
     */
    private final Runnable mHidden = new Runnable() {

        @Override
        public void run() {
            if (!isHidden)
                hideAllController();
        }
    };

    /**
     * Used only outside full screen; widthRatio must be nonzero, since onMeasure divides by it in
     * floating point.
     */
    public int widthRatio = 16;
    public int heightRatio = 9;

    public MediaPlayerView(Context context) {
        super(context);
        init();
    }

    public MediaPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MediaPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        mTXLivePlayer = new TXLivePlayer(getContext());
        inflate(getContext(), R.layout.layout_media_player,this);
        mContent = findViewById(R.id.media_player_content);
        mVideoView = (TXCloudVideoView) findViewById(R.id.player_video_view);
        mBack = (ImageView) findViewById(R.id.player_back);
        mEnlarge = (ImageView) findViewById(R.id.player_enlarge_shrink);
        mThumbnailView = (ImageView) findViewById(R.id.player_thumbnail);
        mTitle = (TextView) findViewById(R.id.player_title);
        mLoading = (ProgressBar) findViewById(R.id.player_loading);
        mTopLayout = findViewById(R.id.player_layout_top);
        mBottomLayout = findViewById(R.id.player_layout_bottom);
        // The top bar starts hidden, while the bottom bar keeps its layout visibility until the
        // first show or hide.
        mTopLayout.setVisibility(View.GONE);
        mBack.setOnClickListener(this);
        mVideoView.setOnClickListener(this);
        mEnlarge.setOnClickListener(this);
        mThumbnailView.setOnClickListener(this);
        mVideoView.disableLog(false);
        mScreenWidth = ScreenUtils.getScreenWidth(getContext());
        mScreenHeight = ScreenUtils.getScreenHeight(getContext());
    }

    /**
     * 配置直播播放信息
     * @param playUrl 播放地址
     * @param thumbnailUrl 背景图地址
     * @param title 直播间名字
     */
    public void setUp(String playUrl, String thumbnailUrl,String title) {
        // Only stores the URL; playback starts when the view is attached, so this must be called
        // before the view is added to a window.
        this.mPlayUrl = playUrl;
        mTitle.setText(title);
        ImageUtils.display(mThumbnailView,thumbnailUrl);
    }

    public void setOnEventListener(OnEventListener listener){
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width, height;
        if(!mFullScreen){
            width = MeasureSpec.getSize(widthMeasureSpec);
            // Example: a width of 1080 at 16:9 gives 1080 * 9 / 16 = 607.5, which is truncated to
            // 607.
            height = (int) ((width * (float) heightRatio) / widthRatio);
        }else {
            width = MeasureSpec.getSize(widthMeasureSpec);
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width,height);
        // Children, including the video surface, are measured with exact specs so that they fill
        // the computed box and not the size the parent offered.
        int newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        mVideoView.measure(newWidthMeasureSpec,newHeightMeasureSpec);
        super.onMeasure(newWidthMeasureSpec,newHeightMeasureSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Uses whatever URL setUp stored; with none, checkPlayUrl shows a toast and nothing plays.
        startPlay();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.player_video_view) {
            toggleAllController();

        } else if (i == R.id.player_thumbnail) {
            toggleAllController();

        } else if (i == R.id.player_back) {
            // With no listener set, neither the back button nor the enlarge button does anything,
            // and the view does not switch size.
            if (mListener != null) {
                // In full screen, back shrinks the view instead of leaving; the listener is told
                // before the view changes.
                if(mFullScreen) {
                    mListener.onShrinkScreen();
                    switchToShrink();
                }else {
                    mListener.onBackPress();
                }
            }

        } else if (i == R.id.player_enlarge_shrink) {
            if (mListener != null) {
                if(mFullScreen) {
                    mListener.onShrinkScreen();
                    switchToShrink();
                }else {
                    mListener.onFullScreen();
                    switchToFull();
                }
            }
        }
    }

    private boolean checkPlayUrl(){
        boolean valid = false;
        if (!TextUtils.isEmpty(mPlayUrl) && (mPlayUrl.startsWith("http://") || mPlayUrl.startsWith("https://") || mPlayUrl.startsWith("rtmp://"))) {
            if (mPlayUrl.startsWith("rtmp://")) {
                mUrlPlayType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
            } else if ((mPlayUrl.startsWith("http://") || mPlayUrl.startsWith("https://")) && mPlayUrl.contains(".flv")) {
                mUrlPlayType = TXLivePlayer.PLAY_TYPE_LIVE_FLV;
            } else {
                Toastor.show("播放地址不合法，直播目前仅支持rtmp,flv播放方式!");
                return valid;
            }
            valid = true;
        }else {
            Toastor.show("播放地址不合法，目前仅支持rtmp,flv,hls,mp4播放方式!");
        }
        return valid;
    }

    public void setLoadingSize(int size) {
        // Changes the existing params in place without calling setLayoutParams, so the new size
        // shows only on the next layout pass.
        ViewGroup.LayoutParams lp = mLoading.getLayoutParams();
        lp.height = size;
        lp.width = size;
    }

    private void switchToFull() {
        mEnlarge.setImageResource(R.drawable.jc_shrink);
        setLoadingSize((int) getResources().getDimension(R.dimen.jc_start_button_w_h_fullscreen));
        showAllController();
        mHandler.removeCallbacks(mHidden);
        mHandler.postDelayed(mHidden, 3000);
        mFullScreen = true;
        // Runs after mFullScreen changes, because it picks the spinner dimension from that flag;
        // it applies the pixel-rounded size through setLayoutParams, which requests a new layout.
        changeProgressSize();
    }

    private void switchToShrink() {
        mEnlarge.setImageResource(R.drawable.jc_enlarge);
        setLoadingSize((int) getResources().getDimension(R.dimen.jc_start_button_w_h_normal));
        showAllController();
        mHandler.removeCallbacks(mHidden);
        mHandler.postDelayed(mHidden, 3000);
        mFullScreen = false;
        changeProgressSize();
    }

    private void changeProgressSize(){
        // Requires the spinner's parent in the layout to be a RelativeLayout; any other parent
        // makes this cast throw.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLoading.getLayoutParams();
        int size = getResources().getDimensionPixelSize((mFullScreen? R.dimen.jc_start_button_w_h_fullscreen : R.dimen.jc_start_button_w_h_normal));
        params.width = size;
        params.height = size;
        mLoading.setLayoutParams(params);
    }

    /**
     * Showing restarts the 3000 ms auto-hide timer; hiding leaves any pending timer, which then
     * finds isHidden true and does nothing.
     */
    private void toggleAllController() {
        if (isHidden) {
            showAllController();
            mHandler.removeCallbacks(mHidden);
            mHandler.postDelayed(mHidden, 3000);
        } else {
            hideAllController();
        }
    }

    private void showAllController() {
        mTopLayout.setVisibility(VISIBLE);
        mBottomLayout.setVisibility(VISIBLE);
        // The back button is forced visible only in full screen, to match hideAllController, which
        // hides it only in full screen.
        if(mFullScreen && !mBack.isShown()) mBack.setVisibility(VISIBLE);
        isHidden = false;
    }

    private void hideAllController() {
        mTopLayout.setVisibility(GONE);
        mBottomLayout.setVisibility(GONE);
        if(mFullScreen) mBack.setVisibility(GONE);
        isHidden = true;
    }

    protected void startPlay(){
        // An invalid URL stops here after its toast, and the listener is not called.
        if(checkPlayUrl()) {
            mLoading.setVisibility(VISIBLE);
            if (mTXLivePlayer == null) {
                mTXLivePlayer = new TXLivePlayer(getContext());
            }
            if (mVideoView != null) {
                mVideoView.clearLog();
            }

            mTXLivePlayer.setPlayerView(mVideoView);
            mTXLivePlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
            mTXLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
            mTXLivePlayer.setPlayListener(this);
            mTXLivePlayer.setConfig(mTXPlayConfig);
            // The player returns 0 on success; -1 gets its own failure message, and any other
            // nonzero code gets a generic one.
            int result = mTXLivePlayer.startPlay(mPlayUrl, mUrlPlayType);
            if (result != 0) {
                if (mListener != null) {
                    if (-1 == result)
                        mListener.onPlayFailure("非腾讯云链接，若要放开限制请联系腾讯云商务团队");
                    else
                        mListener.onPlayFailure("视频流播放失败");
                }
                // On failure, the surface is paused, the player is stopped with its last frame
                // cleared, and the spinner is hidden, leaving the thumbnail in place.
                mVideoView.onPause();
                stopPlay(true);
                mLoading.setVisibility(INVISIBLE);

            } else {
                if (mListener != null) {
                    mListener.onPlayStart();
                }
                // Success only means the player accepted the URL; the thumbnail stays visible
                // until PLAY_EVT_PLAY_BEGIN arrives in onPlayEvent.
                hideAllController();
                mPlaying = true;
            }
        }
    }

    protected void stopPlay(boolean clearLastFrame) {
        if (mTXLivePlayer != null) {
            // The listener is detached first so that no further play events reach this view after
            // the stop.
            mTXLivePlayer.setPlayListener(null);
            mTXLivePlayer.stopPlay(clearLastFrame);
            mPlaying = false;
        }
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public boolean isFullScreen(){
        return mFullScreen;
    }

    /**
     * Entry point for the host: switches without calling the listener, unlike the enlarge button,
     * and does nothing when already in full screen.
     */
    public void onFullPressed() {
        if(!mFullScreen) {
            mHandler.removeCallbacks(mHidden);
            switchToFull();
        }
    }

    /**
     * Shrinks the view if it is in full screen and otherwise does nothing, so the host can check
     * isFullScreen to decide how to handle back.
     */
    public void onBackPressed() {
        if(mFullScreen) {
            mHandler.removeCallbacks(mHidden);
            switchToShrink();
        }
    }

    /**
     * The host lifecycle hooks forward to both the video surface and the player.
     */
    public void onResume() {
        mVideoView.onResume();
        mTXLivePlayer.resume();
    }

    public void onPause() {
        mVideoView.onPause();
        mTXLivePlayer.pause();
    }

    public void onDestroy() {
        // The pending auto-hide task is removed so that it cannot touch the views after they are
        // destroyed.
        mHandler.removeCallbacks(mHidden);
        mVideoView.onDestroy();
        stopPlay(true);
    }

    @Override
    public void onPlayEvent(int event, Bundle param) {
        if (mVideoView != null) {
            // Every event goes to the surface's log overlay before it is handled below.
            mVideoView.setLogText(null, param, event);
        }
        if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            mThumbnailView.setVisibility(GONE);
            mLoading.setVisibility(INVISIBLE);
            hideAllController();
        } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
            Toastor.show("网络异常，请检查网络");
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            // End of stream keeps the last frame on screen (false) and then tells the listener.
            stopPlay(false);
            if (mListener != null) {
                mListener.onPlayFinish();
            }
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_LOADING) {
            // Buffering shows the spinner again until the next PLAY_EVT_PLAY_BEGIN; events not
            // listed here are only logged.
            mLoading.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onNetStatus(Bundle status) {
        // Network statistics go to the debug log and to the surface's overlay, and no state
        // changes.
        Logger.d("Current status: " + status.toString());
        if (mVideoView != null) {
            mVideoView.setLogText(status, null, 0);
        }
    }

    /**
     * onPlayStart and onPlayFailure come from startPlay, and onPlayFinish comes from the
     * end-of-play event. onFullScreen and onShrinkScreen come from taps and are called before the
     * view switches. onBackPress is called only when back is tapped outside full screen.
     */
    public interface OnEventListener {

        void onPlayStart();

        void onPlayFailure(String errMessage);

        void onPlayFinish();

        void onFullScreen();

        void onShrinkScreen();

        void onBackPress();
    }
}
