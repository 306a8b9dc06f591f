/*
 * Checks the start-up path end to end. The launcher intent names SplashScreen. The splash starts
 * nothing before 1.9 s, starts MainActivity by 2.1 s, and finishes itself. MainActivity then has
 * its tab bar, the first tab's HomeFragment, the drawer fragment, and a drawer that opens on
 * toggleDrawer.
 */
package jalsatro.chinahxmedia.com;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import jalsatro.chinahxmedia.com.ui.view.activity.MainActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.SplashScreen;
import jalsatro.chinahxmedia.com.ui.view.fragment.DrawerFragment;
import jalsatro.chinahxmedia.com.ui.view.fragment.HomeFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher intent opens the splash, which hands over to MainActivity after two seconds.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherReachesMainWithItsTabsAndDrawer() {
        TestServer.start();
        Intent launch = App.getAppContext().getPackageManager().getLaunchIntentForPackage("jalsatro.chinahxmedia.com");
        // Confirms the app's launcher entry is the splash screen.
        assertEquals(SplashScreen.class.getName(), launch.getComponent().getClassName());

        Activity splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        // Checking at 1.9 s and again at 2.1 s pins the hand-over to within 0.1 s of two seconds
        // on either side.
        TestServer.idleFor(Duration.ofMillis(1900));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        TestServer.idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash must have called finish, not only started the next screen.
        assertTrue(splash.isFinishing());

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity activity = main.get();
        RadioGroup bar = (RadioGroup) activity.findViewById(R.id.main_tab_bar);
        // Counts every child of the tab bar, so any non-button child also counts toward the
        // eleven.
        assertEquals(11, bar.getChildCount());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("tab0") instanceof HomeFragment);
        // Exactly one HomeFragment in the manager catches the first tab being added twice.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeFragment).count());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_drawer_content) instanceof DrawerFragment);

        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.main_drawer);
        activity.toggleDrawer();
        TestServer.idleFor(Duration.ofMillis(500));
        // Without a draw pass the drawer's slide never moves, so computeScroll is called by hand
        // after 500 ms of looper time.
        drawer.computeScroll(); // the slide runs in the draw pass, which the test has none of
        assertTrue(drawer.isDrawerVisible(GravityCompat.START));
    }
}
