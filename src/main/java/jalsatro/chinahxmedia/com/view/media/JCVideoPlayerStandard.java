/*
 * Adds a thumbnail, title, back button and loading spinner to the base player, and sets what is
 * visible from the player state. setUiWitStateAndScreen picks icons and visibility for each state.
 * While playing, it posts mHideControls on the base mHandler. Taps on the thumbnail or surface
 * show or hide the controls, and showing them restarts that hide timer. Every state change first
 * cancels any pending hide, so a hide posted in one state never fires in the next.
 */
package jalsatro.chinahxmedia.com.view.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;

/**
 * The player with a thumbnail before playing, a title bar with a back button, a loading spinner,
 * and controls that hide themselves a moment after playback starts; a tap on the picture brings
 * them back.
 */
public class JCVideoPlayerStandard extends JCVideoPlayer {
    /**
     * Milliseconds before the controls hide, counted from when playback starts or a tap shows
     * them.
     */
    private static final long CONTROL_TIMEOUT = 2500;

    public ImageView backButton;
    public ImageView thumbImageView;
    public TextView titleTextView;
    public ProgressBar loadingProgressBar;

    /**
     * Checks the state again when it runs, so it only hides controls while playing.
     */
    private final Runnable mHideControls = new Runnable() {
        @Override
        public void run() {
            if (currentState == CURRENT_STATE_PLAYING) {
                showControls(false);
            }
        }
    };

    public JCVideoPlayerStandard(Context context) {
        this(context, null);
    }

    /**
     * Ends by applying the normal state: thumbnail, top bar and start button visible, bottom bar
     * hidden, before any setUp.
     */
    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        backButton = (ImageView) findViewById(R.id.jc_back);
        thumbImageView = (ImageView) findViewById(R.id.jc_thumb);
        titleTextView = (TextView) findViewById(R.id.jc_title);
        loadingProgressBar = (ProgressBar) findViewById(R.id.jc_loading);
        // Both the thumbnail and the surface send taps to onClick here rather than to the base
        // class.
        thumbImageView.setOnClickListener(this);
        surfaceContainer.setOnClickListener(this);
        setUiWitStateAndScreen(CURRENT_STATE_NORMAL);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jc_layout_standard;
    }

    @Override
    public boolean setUp(String url, int screen, Object... objects) {
        boolean changed = super.setUp(url, screen, objects);
        if (changed && objects != null && objects.length > 0) {
            titleTextView.setText(String.valueOf(objects[0]));
        }
        return changed;
    }

    @Override
    public void onClick(View v) {
        // Tapping the thumbnail starts playback only from the normal state; in any other state it
        // acts like a tap on the picture. Every other view goes to the base handler.
        if (v == thumbImageView) {
            if (currentState == CURRENT_STATE_NORMAL) {
                onEvent(JCUserActionStandard.ON_CLICK_START_THUMB);
                startPlay();
            } else {
                toggleControls();
            }
        } else if (v == surfaceContainer) {
            onEvent(JCUserActionStandard.ON_CLICK_BLANK);
            toggleControls();
        } else {
            super.onClick(v);
        }
    }

    private void toggleControls() {
        // The bottom bar's visibility stands for all three controls, since showControls always
        // sets them together.
        boolean show = bottomContainer.getVisibility() != VISIBLE;
        showControls(show);
        if (show) {
            scheduleHide();
        }
    }

    private void showControls(boolean show) {
        // INVISIBLE rather than GONE, so the bars keep their layout space and nothing shifts when
        // they toggle.
        int visibility = show ? VISIBLE : INVISIBLE;
        topContainer.setVisibility(visibility);
        bottomContainer.setVisibility(visibility);
        startButton.setVisibility(visibility);
    }

    private void scheduleHide() {
        // Removing first means repeated taps restart the 2500 ms countdown instead of stacking
        // several hides.
        mHandler.removeCallbacks(mHideControls);
        mHandler.postDelayed(mHideControls, CONTROL_TIMEOUT);
    }

    @Override
    protected void setUiWitStateAndScreen(int state) {
        super.setUiWitStateAndScreen(state);
        fullscreenButton.setImageResource(currentScreen == SCREEN_WINDOW_FULLSCREEN ? R.drawable.jc_shrink : R.drawable.jc_enlarge);
        startButton.setImageResource(state == CURRENT_STATE_PLAYING ? R.drawable.jc_click_pause_selector : R.drawable.jc_click_play_selector);
        // The thumbnail covers the surface whenever no frames are showing: before start, while
        // preparing and after an error.
        thumbImageView.setVisibility(state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_PREPARING
                || state == CURRENT_STATE_ERROR ? VISIBLE : INVISIBLE);
        loadingProgressBar.setVisibility(state == CURRENT_STATE_PREPARING ? VISIBLE : INVISIBLE);
        // Cancels a hide posted while playing, so it cannot hide the controls after a change to,
        // for example, pause.
        mHandler.removeCallbacks(mHideControls);
        switch (state) {
            // While preparing, only the top bar (title and back) shows, over the thumbnail and
            // spinner.
            case CURRENT_STATE_PREPARING:
                showControls(false);
                topContainer.setVisibility(VISIBLE);
                break;
            case CURRENT_STATE_PLAYING:
                showControls(true);
                scheduleHide();
                break;
            // Normal and error show the top bar and start button over the thumbnail, without the
            // bottom bar.
            case CURRENT_STATE_NORMAL:
            case CURRENT_STATE_ERROR:
                showControls(true);
                bottomContainer.setVisibility(INVISIBLE);
                break;
            // Any other state, for example paused, keeps all controls up with no hide scheduled.
            default:
                showControls(true);
                break;
        }
    }

    @Override
    protected void onBuffering(boolean buffering) {
        // Buffering during playback only toggles the spinner; state and controls stay as they are.
        loadingProgressBar.setVisibility(buffering ? VISIBLE : INVISIBLE);
    }
}
