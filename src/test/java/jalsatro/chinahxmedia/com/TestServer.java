package jalsatro.chinahxmedia.com;

import android.os.Looper;
import android.widget.EditText;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import jalsatro.chinahxmedia.com.assit.prefs.DribblePrefs;
import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.assit.tclogic.TCLoginMgr;
import jalsatro.chinahxmedia.com.ui.view.activity.LoginActivity1;
import server.ServerStandIn;

import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the server stand-in once on a free local port and points the app's base URL at it;
 * waits on the main looper for answers that come from the network threads.
 */
public final class TestServer {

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
                sServer = ServerStandIn.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty(RxHelper.URL_PROPERTY, sServer.url());
        return sServer;
    }

    public static void clicksEnabled() {
        try {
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
        prefs.logout();
        TCLoginMgr.getInstance().logout();
        LoginActivity1 login = Robolectric.buildActivity(LoginActivity1.class).setup().get();
        ((EditText) login.findViewById(R.id.login_account_edit)).setText(phone);
        login.findViewById(R.id.login_code_send).performClick();
        waitFor(() -> server.codeSentTo(phone) != null);
        ((EditText) login.findViewById(R.id.login_code_edit)).setText(server.codeSentTo(phone));
        login.findViewById(R.id.login_action).performClick();
        waitFor(prefs::isLoggedIn);
    }

    public static void idleFor(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    /**
     * Runs the main looper and its clock (delayed posts, layout frames, answers from the network
     * threads) until the condition holds, failing after five seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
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
}
