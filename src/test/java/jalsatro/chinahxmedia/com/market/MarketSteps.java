package jalsatro.chinahxmedia.com.market;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jalsatro.chinahxmedia.com.App;
import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.TestServer;
import jalsatro.chinahxmedia.com.ui.view.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Steps the market tests share: the main screen, its tabs and drawer, rows and texts, the next screen. */
final class MarketSteps {

    private MarketSteps() {
    }

    /** The screens a test opened, whose polling it ends when done (see end). */
    private static final List<FragmentActivity> opened = new ArrayList<>();

    static MainActivity main() {
        TestServer.start();
        return opened(Robolectric.buildActivity(MainActivity.class,
                new Intent(App.getAppContext(), MainActivity.class)).setup().get());
    }

    static <A extends Activity> A opened(A screen) {
        if (screen instanceof FragmentActivity) opened.add((FragmentActivity) screen);
        return screen;
    }

    /** Ends the polling of the screens the test opened. */
    static void end() {
        TestServer.endTimers(opened.toArray(new FragmentActivity[0]));
        opened.clear();
    }

    /** The fragment of the bottom tab at index, once shown. */
    static Fragment tab(MainActivity main, int index) {
        ((RadioGroup) main.findViewById(R.id.main_tab_bar)).check(index + 1);
        TestServer.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("tab" + index) != null);
        return main.getSupportFragmentManager().findFragmentByTag("tab" + index);
    }

    /** Clicks a drawer entry of the main screen and starts the screen it asks for. */
    static <A extends Activity> A fromDrawer(MainActivity main, int entry, Class<A> screen) {
        main.findViewById(entry).performClick();
        return next(main, screen);
    }

    /** Starts the screen that from asked for last, checking that it is the expected one. */
    static <A extends Activity> A next(Activity from, Class<A> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        A a = opened(Robolectric.buildActivity(screen, intent).setup().get());
        settle();
        return a;
    }

    /** Lets answers arrive and the screen lay itself out. */
    static void settle() {
        for (int i = 0; i < 5; i++) {
            TestServer.idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The first TextView under root whose text contains s, or null. */
    static TextView find(View root, String s) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(s) && root.isShown())
            return (TextView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), s);
                if (t != null) return t;
            }
        return null;
    }

    /** Waits until a text containing s shows under root, and returns it. */
    static TextView waitText(View root, String s) {
        TestServer.waitFor(() -> {
            settle();
            return find(root, s) != null;
        });
        return find(root, s);
    }

    /** Waits until the TextView id under root shows some text, and returns it. */
    static String waitFilled(View root, int id) {
        TestServer.waitFor(() -> {
            settle();
            TextView t = (TextView) root.findViewById(id);
            return t != null && t.getText().length() > 0;
        });
        return text(root, id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The list row that holds view v. */
    static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** The live threads of RxJava's new-thread scheduler, where the screens refresh. */
    static Set<Thread> rxThreads() {
        Set<Thread> threads = new HashSet<>();
        for (Thread t : Thread.getAllStackTraces().keySet())
            if (t.getName().startsWith("RxNewThreadScheduler")) threads.add(t);
        return threads;
    }

    static double number(String s) {
        return Double.parseDouble(s.replaceAll("[^0-9.\\-]", ""));
    }
}
