/*
 * Helpers for the account tests that build screens with Robolectric and drive them through their
 * views. Entries that reach the network call TestServer.start() first. click runs 10 ms of looper
 * time after each click so ButterKnife accepts the next one. login signs in through LoginActivity1
 * with the code the server recorded, then tears that screen down.
 */
package jalsatro.chinahxmedia.com.account;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import jalsatro.chinahxmedia.com.App;
import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.TestServer;
import jalsatro.chinahxmedia.com.assit.prefs.DribblePrefs;
import jalsatro.chinahxmedia.com.ui.view.activity.LoginActivity1;
import jalsatro.chinahxmedia.com.ui.view.activity.MainActivity;
import server.ServerStandIn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Steps the account tests share: the main screen on a tab, the login screen, reading what a screen started. */
final class AccountSteps {

    private AccountSteps() {
    }

    static DribblePrefs prefs() {
        // Prefs for the application context, the store the app itself reads login state from.
        return DribblePrefs.get(App.getAppContext());
    }

    /** The fragment of the bottom tab at index, on MainActivity as the splash starts it. */
    static Fragment tab(int index) {
        TestServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(App.getAppContext(), MainActivity.class)).setup().get();
        ((RadioGroup) main.findViewById(R.id.main_tab_bar)).check(index + 1);
        // Ten milliseconds lets the tab switch's posted work run. The fragment is then looked up
        // by its "tab" + index tag and is null if none was added.
        TestServer.idleFor(Duration.ofMillis(10));
        return main.getSupportFragmentManager().findFragmentByTag("tab" + index);
    }

    /** The intent the activity started next, checked to be for target. */
    static Intent started(Activity from, Class<?> target) {
        // Takes the next started intent; if nothing was started it is null, and the next line
        // fails the test.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(target.getName(), next.getComponent().getClassName());
        return next;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks the view and runs what the click posted (ButterKnife takes one click per main-loop pass). */
    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static void click(View v) {
        v.performClick();
        // Ten milliseconds of looper time runs the posted runnable that lets ButterKnife take the
        // next click.
        TestServer.idleFor(Duration.ofMillis(10));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Signs out, then signs in on the login screen with phone and the code the server sent to it; the screen then closes. */
    static void login(String phone) {
        ServerStandIn server = TestServer.start();
        prefs().logout();
        ActivityController<LoginActivity1> screen = Robolectric.buildActivity(LoginActivity1.class,
                new Intent(App.getAppContext(), LoginActivity1.class)).setup();
        LoginActivity1 login = screen.get();
        type(login, R.id.login_account_edit, phone);
        // Clicks here skip the idle in click(), because each is followed by a waitFor that runs
        // the looper anyway.
        login.findViewById(R.id.login_code_send).performClick();
        TestServer.waitFor(() -> server.codeSentTo(phone) != null);
        type(login, R.id.login_code_edit, server.codeSentTo(phone));
        login.findViewById(R.id.login_action).performClick();
        // The login screen finishing itself marks the sign-in as complete.
        TestServer.waitFor(login::isFinishing);
        // Takes the screen through pause, stop and destroy, so its activity does not stay live
        // into later steps.
        screen.pause().stop().destroy();
    }
}
