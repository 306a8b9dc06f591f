/*
 * Helpers shared by the tests. start() creates one ServerStandIn per JVM on a free port, and on
 * every call points the app's URL property at it, so each test can call it first. idleFor and
 * waitFor advance Robolectric's main looper so posted and delayed work runs; waitFor also sleeps
 * so callbacks from background threads can arrive. login and rowWith build on these, and endTimers
 * stops background polling by reflection.
 */
package jalsatro.chinahxmedia.com;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.function.BooleanSupplier;

import jalsatro.chinahxmedia.com.assit.prefs.DribblePrefs;
import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.assit.tclogic.TCLoginMgr;
import jalsatro.chinahxmedia.com.base.BasePresenter;
import jalsatro.chinahxmedia.com.ui.view.activity.LoginActivity1;
import server.ServerStandIn;

import butterknife.internal.DebouncingOnClickListener;
import rx.Subscription;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the server stand-in once on a free local port and points the app's base URL at it;
 * waits on the main looper for answers that come from the network threads.
 */
public final class TestServer {

    /**
     * One server for the whole JVM, created on the first start() call under the class lock.
     */
    private static ServerStandIn sServer;

    private TestServer() {
    }

    /**
     * Also turns ButterKnife's click listeners back on: after a click they stay off until a posted
     * runnable turns them on, which a test that ends first leaves off for the tests after it.
     */
    public static synchronized ServerStandIn start() {
        clicksEnabled();
        if (sServer == null) {
            try {
                // Port 0 lets the system pick a free port; the IOException is rethrown unchecked
                // so callers need no throws clause.
                sServer = ServerStandIn.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // Set on every call, not only on creation, so every test starts with the URL pointing at
        // this server.
        System.setProperty(RxHelper.URL_PROPERTY, sServer.url());
        return sServer;
    }

    public static void clicksEnabled() {
        try {
            // Reflects on a static field, hence the null target; if the field is missing, the test
            // fails with IllegalStateException.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signs out of the app and the chat service, then in on LoginActivity1 with the code the server sent. */
    public static void login(String phone) {
        ServerStandIn server = start();
        DribblePrefs prefs = DribblePrefs.get(App.getAppContext());
        // Both logouts run so the sign-in starts with no session in either place.
        prefs.logout();
        TCLoginMgr.getInstance().logout();
        LoginActivity1 login = Robolectric.buildActivity(LoginActivity1.class).setup().get();
        ((EditText) login.findViewById(R.id.login_account_edit)).setText(phone);
        login.findViewById(R.id.login_code_send).performClick();
        // The code is only readable once the server has recorded one for this number.
        waitFor(() -> server.codeSentTo(phone) != null);
        ((EditText) login.findViewById(R.id.login_code_edit)).setText(server.codeSentTo(phone));
        login.findViewById(R.id.login_action).performClick();
        // Sign-in counts as done when the prefs report it, not when the screen closes.
        waitFor(prefs::isLoggedIn);
    }

    public static void idleFor(Duration d) {
        // Advances the main looper's clock by d, running everything due in that span, including
        // delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    /**
     * Runs the main looper and its clock (delayed posts, layout frames, answers from the network
     * threads) until the condition holds, failing after five seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time. The condition is checked before any idling, so one that
        // already holds returns at once.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The first row of the list whose view id shows text, once one does, laid out so it can be clicked. */
    public static View rowWith(RecyclerView list, int id, String text) {
        // A one-element array lets the lambda hand the found row back.
        View[] row = new View[1];
        waitFor(() -> {
            // Measuring and laying out at a fixed 480 by 4000 px on every round stands in for the
            // missing layout pass. Only rows bound within that height are searched, so a row
            // beyond it is never found and the wait times out.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 4000);
            for (int i = 0; i < list.getChildCount() && row[0] == null; i++) {
                View v = list.getChildAt(i).findViewById(id);
                // Text must match exactly; the first match in child order wins.
                if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
                    row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        });
        return row[0];
    }

    /**
     * Ends the polling that screens start and never end (KLineActivity's and BitcoinFragment's
     * timers, the periodic refreshes at the market update speed): it runs on threads of its own,
     * which outlive the test and would post into the tests after it.
     */
    public static void endTimers(FragmentActivity... screens) {
        // The list grows while it is walked: presenters found in fields are appended and scanned
        // in turn. The index loop sees the appends.
        List<Object> owners = new ArrayList<>();
        for (FragmentActivity screen : screens) {
            // Null screens are skipped, so callers can pass screens a test never opened.
            if (screen == null) continue;
            owners.add(screen);
            addFragments(owners, screen.getSupportFragmentManager().getFragments());
        }
        for (int i = 0; i < owners.size(); i++) {
            // Walks up the superclass chain to reach inherited fields, stopping at Object.
            for (Class<?> c = owners.get(i).getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    f.setAccessible(true);
                    try {
                        Object value = f.get(owners.get(i));
                        if (value instanceof Timer) ((Timer) value).cancel();
                        else if (value instanceof Subscription) ((Subscription) value).unsubscribe();
                        else if (value instanceof BasePresenter && !owners.contains(value)) owners.add(value);
                    } catch (ReflectiveOperationException | RuntimeException e) {
                        // a field that cannot be read holds no timer of the screen's
                    }
                }
            }
        }
    }

    private static void addFragments(List<Object> owners, List<Fragment> fragments) {
        if (fragments == null) return;
        for (Fragment f : fragments) {
            if (f == null) continue;
            owners.add(f);
            // Only fragments that have a host have their child fragments read.
            if (f.getHost() != null) addFragments(owners, f.getChildFragmentManager().getFragments());
        }
    }
}
