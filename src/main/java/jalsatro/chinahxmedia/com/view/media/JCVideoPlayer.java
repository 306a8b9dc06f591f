/*
 * Wraps an android MediaPlayer in a FrameLayout whose controls come from a layout given by the
 * subclass, and tracks a state integer that subclasses display by overriding
 * setUiWitStateAndScreen. setUp stores the url, a tap on the start button builds and
 * asynchronously prepares a MediaPlayer, and the player's callbacks move the state through
 * preparing, playing, paused, completed or error. Static fields hold the single playing player and
 * the single full-screen player, so starting one player releases the other, and the static methods
 * act on those two. Full screen detaches the view from its parent and adds it to the activity's
 * content view; leaving full screen puts it back at the saved index.
 */
package jalsatro.chinahxmedia.com.view.media;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;

import java.util.Locale;

/**
 * A video player on android.media.MediaPlayer drawing into a SurfaceView: start/pause button,
 * seek bar with times and a full-screen switch. One player plays at a time; the static methods act
 * on it. Subclasses give the layout and show each state.
 */
public abstract class JCVideoPlayer extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        SurfaceHolder.Callback, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener {

    public static final int SCREEN_LAYOUT_NORMAL = 0;
    public static final int SCREEN_WINDOW_FULLSCREEN = 2;

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    /**
     * Public and static, so it is shared by every player; it is read each time a player enters
     * full screen.
     */
    public static int FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;

    /**
     * Set by startPlay and cleared only by release of that same player; at most one player holds
     * it at a time.
     */
    private static JCVideoPlayer sPlayingPlayer;
    private static JCVideoPlayer sFullscreenPlayer;
    private static JCUserAction sUserAction;

    public int currentState = CURRENT_STATE_NORMAL;
    public int currentScreen = SCREEN_LAYOUT_NORMAL;
    /**
     * An empty url means nothing is set up, and taps on the start button are then ignored.
     */
    public String url = "";
    public Object[] objects = new Object[0];

    public ImageView startButton;
    public ImageView fullscreenButton;
    public SeekBar progressBar;
    public TextView currentTimeTextView;
    public TextView totalTimeTextView;
    public ViewGroup surfaceContainer;
    public ViewGroup topContainer;
    public ViewGroup bottomContainer;

    protected MediaPlayer mMediaPlayer;
    /**
     * Created with the constructing thread's Looper; it runs the progress task and only delays it,
     * so nothing here changes threads.
     */
    protected final Handler mHandler = new Handler();
    private final FitSurfaceView mSurfaceView;
    private SurfaceHolder mSurfaceHolder;
    /**
     * These three fields and mNormalOrientation are saved by startFullscreen and read by
     * quitFullscreen to restore the normal layout.
     */
    private ViewGroup mNormalParent;
    private int mNormalIndex;
    private ViewGroup.LayoutParams mNormalParams;
    private int mNormalOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    /**
     * Refreshes the bar and both time labels every 500 ms. It stops re-posting itself once the
     * state is no longer PLAYING or the MediaPlayer is gone.
     */
    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            if (mMediaPlayer != null && currentState == CURRENT_STATE_PLAYING) {
                int duration = mMediaPlayer.getDuration();
                int position = mMediaPlayer.getCurrentPosition();
                if (duration > 0) {
                    // Percent done: 30000 ms of 120000 gives 25. The long multiplication keeps
                    // position * 100 from overflowing an int beyond about 21 million ms.
                    progressBar.setProgress((int) (position * 100L / duration));
                }
                currentTimeTextView.setText(stringForTime(position));
                totalTimeTextView.setText(stringForTime(duration));
                mHandler.postDelayed(this, 500);
            }
        }
    };

    public JCVideoPlayer(Context context) {
        this(context, null);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The subclass layout is inflated into this view and must contain all eight ids looked up
        // below.
        inflate(context, getLayoutId(), this);
        startButton = (ImageView) findViewById(R.id.jc_start);
        fullscreenButton = (ImageView) findViewById(R.id.jc_fullscreen);
        progressBar = (SeekBar) findViewById(R.id.jc_progress);
        currentTimeTextView = (TextView) findViewById(R.id.jc_current);
        totalTimeTextView = (TextView) findViewById(R.id.jc_total);
        surfaceContainer = (ViewGroup) findViewById(R.id.jc_surface_container);
        topContainer = (ViewGroup) findViewById(R.id.jc_layout_top);
        bottomContainer = (ViewGroup) findViewById(R.id.jc_layout_bottom);

        // The surface view is created in code and centred in surfaceContainer; its holder
        // callbacks tell this player when a drawing surface exists.
        mSurfaceView = new FitSurfaceView(context);
        mSurfaceView.getHolder().addCallback(this);
        surfaceContainer.addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        startButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
        progressBar.setOnSeekBarChangeListener(this);
    }

    public abstract int getLayoutId();

    public static void setJcUserAction(JCUserAction userAction) {
        sUserAction = userAction;
    }

    /**
     * Sets what to play; objects[0], when given, is the title. False (nothing changed) for an empty
     * url or the url this player is already playing.
     */
    public boolean setUp(String url, int screen, Object... objects) {
        // The same url while already active changes nothing. The same url in the NORMAL state
        // passes through and sets the screen and objects again.
        if (TextUtils.isEmpty(url) || (url.equals(this.url) && currentState != CURRENT_STATE_NORMAL)) {
            return false;
        }
        // Any active state is torn down first, so the old stream stops before the url changes.
        if (currentState != CURRENT_STATE_NORMAL) {
            release();
        }
        this.url = url;
        this.currentScreen = screen;
        this.objects = objects == null ? new Object[0] : objects;
        setUiWitStateAndScreen(CURRENT_STATE_NORMAL);
        return true;
    }

    /** In the normal screen a layout that leaves the height open gets a 16:9 player. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width 1080 gives a height of 607. In full screen, or when the parent fixes the height,
        // the given spec is used as is.
        if (currentScreen != SCREEN_WINDOW_FULLSCREEN && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(width * 9 / 16, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.jc_start) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // Normal, error and completed all start again from a freshly built MediaPlayer; each
            // is reported as a different action.
            if (currentState == CURRENT_STATE_NORMAL || currentState == CURRENT_STATE_ERROR
                    || currentState == CURRENT_STATE_AUTO_COMPLETE) {
                onEvent(currentState == CURRENT_STATE_NORMAL ? JCUserAction.ON_CLICK_START_ICON
                        : currentState == CURRENT_STATE_ERROR ? JCUserAction.ON_CLICK_START_ERROR
                        : JCUserAction.ON_CLICK_START_AUTO_COMPLETE);
                startPlay();
            } else if (currentState == CURRENT_STATE_PLAYING) {
                onEvent(JCUserAction.ON_CLICK_PAUSE);
                // Pause and resume reuse the existing MediaPlayer without preparing it again.
                mMediaPlayer.pause();
                setUiWitStateAndScreen(CURRENT_STATE_PAUSE);
            } else if (currentState == CURRENT_STATE_PAUSE) {
                onEvent(JCUserAction.ON_CLICK_RESUME);
                mMediaPlayer.start();
                setUiWitStateAndScreen(CURRENT_STATE_PLAYING);
            }
        } else if (id == R.id.jc_fullscreen) {
            if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                quitFullscreen();
            } else {
                startFullscreen();
            }
        }
    }

    /** Stops whichever player was playing and starts preparing this one's url. */
    protected void startPlay() {
        // The other player is released before this one takes the static slot, because release
        // clears the slot only when it holds the player being released.
        if (sPlayingPlayer != null && sPlayingPlayer != this) {
            sPlayingPlayer.release();
        }
        sPlayingPlayer = this;
        // Drops any MediaPlayer this view still holds, for example after a completion, before
        // building a new one.
        releasePlayer();
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setScreenOnWhilePlaying(true);
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnErrorListener(this);
        mMediaPlayer.setOnInfoListener(this);
        mMediaPlayer.setOnVideoSizeChangedListener(this);
        try {
            mMediaPlayer.setDataSource(getContext(), Uri.parse(url));
            // If the surface does not exist yet, surfaceCreated attaches the display later.
            if (mSurfaceHolder != null) {
                mMediaPlayer.setDisplay(mSurfaceHolder);
            }
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            releasePlayer();
            setUiWitStateAndScreen(CURRENT_STATE_ERROR);
            return;
        }
        // Only reached on success; onPrepared later moves the state on to PLAYING.
        setUiWitStateAndScreen(CURRENT_STATE_PREPARING);
    }

    /** Stops playing, leaves full screen and returns to the first state. */
    public void release() {
        releasePlayer();
        // Leaving full screen first lets the view be back in its normal parent before the state is
        // reset.
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            quitFullscreen();
        }
        progressBar.setProgress(0);
        currentTimeTextView.setText(stringForTime(0));
        setUiWitStateAndScreen(CURRENT_STATE_NORMAL);
        if (sPlayingPlayer == this) {
            sPlayingPlayer = null;
        }
    }

    private void releasePlayer() {
        // The progress task is removed so that it never touches a released MediaPlayer.
        mHandler.removeCallbacks(mProgressTask);
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    public static void releaseAllVideos() {
        if (sPlayingPlayer != null) {
            sPlayingPlayer.release();
        }
        // The playing player's release already leaves full screen. This second check covers a
        // full-screen player that is not the one playing.
        if (sFullscreenPlayer != null) {
            sFullscreenPlayer.quitFullscreen();
        }
    }

    /** Leaves full screen if a player is in it; true when the back press was used so. */
    public static boolean backPress(Context context) {
        if (sFullscreenPlayer != null) {
            sFullscreenPlayer.quitFullscreen();
            return true;
        }
        return false;
    }

    /**
     * Moves this player over the whole activity and turns the screen to FULLSCREEN_ORIENTATION;
     * quitFullscreen puts both back.
     */
    public void startFullscreen() {
        Activity activity = scanForActivity(getContext());
        // Needs an Activity found through the context chain and a ViewGroup parent; without
        // either, nothing changes.
        if (activity == null || !(getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // The parent, the index and the layout params are saved so that quitFullscreen can put the
        // view back exactly where it was.
        mNormalParent = (ViewGroup) getParent();
        mNormalIndex = mNormalParent.indexOfChild(this);
        mNormalParams = getLayoutParams();
        mNormalParent.removeView(this);
        // Set before addView so that the next measure skips the 16:9 rule and takes the full
        // height.
        currentScreen = SCREEN_WINDOW_FULLSCREEN;
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The activity's own requested orientation is saved and restored when full screen ends.
        mNormalOrientation = activity.getRequestedOrientation();
        activity.setRequestedOrientation(FULLSCREEN_ORIENTATION);
        sFullscreenPlayer = this;
        // The current state is shown again, so that subclasses can redraw it for the new screen
        // mode.
        setUiWitStateAndScreen(currentState);
        onEvent(JCUserAction.ON_ENTER_FULLSCREEN);
    }

    public void quitFullscreen() {
        if (currentScreen != SCREEN_WINDOW_FULLSCREEN) {
            return;
        }
        Activity activity = scanForActivity(getContext());
        // Removes the view from the activity's content view.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        currentScreen = SCREEN_LAYOUT_NORMAL;
        if (mNormalParent != null) {
            // Clamped in case the parent lost children meanwhile: a saved index of 3 in a parent
            // that now has 2 children appends at position 2.
            mNormalParent.addView(this, Math.min(mNormalIndex, mNormalParent.getChildCount()), mNormalParams);
        }
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.setRequestedOrientation(mNormalOrientation);
        }
        if (sFullscreenPlayer == this) {
            sFullscreenPlayer = null;
        }
        setUiWitStateAndScreen(currentState);
        onEvent(JCUserAction.ON_QUIT_FULLSCREEN);
    }

    /** Records the state; subclasses show it. */
    protected void setUiWitStateAndScreen(int state) {
        // Every state change passes through here. Entering PLAYING removes and then re-posts the
        // progress task, so that only one copy of it runs.
        currentState = state;
        if (state == CURRENT_STATE_PLAYING) {
            mHandler.removeCallbacks(mProgressTask);
            mHandler.post(mProgressTask);
        }
    }

    /** Called while the player waits for data (true) and when it goes on (false). */
    protected void onBuffering(boolean buffering) {
    }

    protected void onEvent(int type) {
        if (sUserAction != null) {
            sUserAction.onEvent(type, url, currentScreen, objects);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Playback starts as soon as preparation finishes, with no extra step from the user.
        mp.start();
        setUiWitStateAndScreen(CURRENT_STATE_PLAYING);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Stops the progress updates and shows the bar full, because the last tick may have fallen
        // short of 100.
        mHandler.removeCallbacks(mProgressTask);
        progressBar.setProgress(100);
        setUiWitStateAndScreen(CURRENT_STATE_AUTO_COMPLETE);
        onEvent(JCUserAction.ON_AUTO_COMPLETE);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        releasePlayer();
        setUiWitStateAndScreen(CURRENT_STATE_ERROR);
        // Returning true marks the error as handled, which per MediaPlayer keeps onCompletion from
        // also being called.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            onBuffering(true);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            onBuffering(false);
        }
        // Only buffering start and end are acted on; returning false marks the info as not
        // handled.
        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // FitSurfaceView uses the new size to keep the video's aspect ratio on the next layout.
        mSurfaceView.setVideoSize(width, height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The holder is kept so that a MediaPlayer built later in startPlay can attach to it.
        mSurfaceHolder = holder;
        if (mMediaPlayer != null) {
            mMediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceHolder = null;
        if (mMediaPlayer != null) {
            // Detaches the display from the gone surface; an IllegalStateException from a
            // MediaPlayer that will not take it is ignored.
            try {
                mMediaPlayer.setDisplay(null);
            } catch (IllegalStateException ignored) {
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && mMediaPlayer != null && currentState != CURRENT_STATE_PREPARING) {
            // While dragging, only the time label previews the position without seeking: progress
            // 50 of 200000 ms shows 01:40.
            currentTimeTextView.setText(stringForTime((int) ((long) mMediaPlayer.getDuration() * progress / 100)));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops the progress updates so that they do not move the bar back while the user drags
        // it.
        mHandler.removeCallbacks(mProgressTask);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mMediaPlayer != null && (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE)) {
            // Seeks only when the touch ends: progress 25 of 120000 ms seeks to 30000. In the long
            // arithmetic, duration * progress cannot overflow.
            mMediaPlayer.seekTo((int) ((long) mMediaPlayer.getDuration() * seekBar.getProgress() / 100));
            onEvent(JCUserAction.ON_SEEK_POSITION);
            // Updates restart only while playing; when paused, the bar stays where it was dragged.
            if (currentState == CURRENT_STATE_PLAYING) {
                mHandler.post(mProgressTask);
            }
        }
    }

    /** 65000 ms gives "01:05"; 3725000 gives "1:02:05". */
    public static String stringForTime(int millis) {
        // Whole seconds, truncated: 999 ms shows "00:00". Negative input clamps to 0, and hours
        // grow without wrapping.
        int total = Math.max(0, millis / 1000);
        int hours = total / 3600;
        int minutes = total / 60 % 60;
        int seconds = total % 60;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    private static Activity scanForActivity(Context context) {
        // Unwraps ContextWrapper layers until an Activity appears; it returns null for a context
        // with no Activity in its chain, such as the application context.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** A SurfaceView that keeps the video's aspect ratio inside the space it is given. */
    private static class FitSurfaceView extends SurfaceView {
        private int mVideoWidth;
        private int mVideoHeight;

        FitSurfaceView(Context context) {
            super(context);
        }

        void setVideoSize(int width, int height) {
            mVideoWidth = width;
            mVideoHeight = height;
            requestLayout();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            if (mVideoWidth > 0 && mVideoHeight > 0 && width > 0 && height > 0) {
                // Compares the two aspect ratios by cross-multiplying in long. A 1920x1080 video
                // in a 1080x1080 space is wider, so the height becomes 1080*1080/1920 = 607.
                if ((long) mVideoWidth * height > (long) width * mVideoHeight) {
                    height = (int) ((long) width * mVideoHeight / mVideoWidth);
                } else {
                    width = (int) ((long) height * mVideoWidth / mVideoHeight);
                }
            }
            // Uses the spec sizes whatever their mode, so it takes the whole given space until a
            // video size is known.
            setMeasuredDimension(width, height);
        }
    }
}
