/*
 * Shows a splash fragment in a single frame layout and, two seconds later, opens MainActivity and
 * finishes itself. onBind optionally applies a navigation-bar layout workaround, installs
 * SplashScreenFragment, then schedules the delayed hand-off; handlerSelf repeats the fragment
 * install and the scheduling. Back presses are swallowed, so the timer is the only way this screen
 * moves on.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.listener.FinishHandler;
import jalsatro.chinahxmedia.com.base.BaseSimpleActivity;
import jalsatro.chinahxmedia.com.ui.view.fragment.SplashScreenFragment;
import jalsatro.chinahxmedia.com.utils.AndroidWorkaround;

public class SplashScreen extends BaseSimpleActivity implements FinishHandler {

    private static final int START_MAIN = 0;
    private static final int START_GUIDE = 1;

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the activity, which is the main thread.
     */
    private Handler mHandler = new Handler();
    private SharedPreferences mPres;

    @Override
    public int layoutResID() {
        return R.layout.simple_frame_layout;
    }

    @Override
    public void onBind(Bundle savedInstanceState) {
        // The content-view workaround is applied only on devices that report a navigation bar.
        boolean hasNavigation = AndroidWorkaround.checkDeviceHasNavigationBar(this);
        if (hasNavigation) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.simple_frame_layout, new SplashScreenFragment()).commit();
        finishDelayed();
    }

    @Override
    public void handlerSelf() {
        // Each call posts another delayed runnable; if one has already finished the activity, the
        // later one sees isFinishing and does nothing, so MainActivity is started once.
        getSupportFragmentManager().beginTransaction().replace(R.id.simple_frame_layout, new SplashScreenFragment()).commit();
        finishDelayed();
    }

    private void finishDelayed() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the launch when the activity is already finishing, e.g. after an earlier
                // posted runnable ran.
                if (!isFinishing()) {
                    startActivity(MainActivity.class);
                    finish();
                }
            }
        }, 2 * 1000L);
    }

    @Override
    public void onBackPressed() {
    }

    @SuppressLint("NewApi")
    public void hideNavigationBar() {
        // Lays content out behind the system bars and hides both the status and navigation bars.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        // The immersive-sticky flag is added only on API 19 and up; older versions get LOW_PROFILE
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            uiOptions |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }
        // Applied to the decor view so the flags cover the whole window.
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

}
