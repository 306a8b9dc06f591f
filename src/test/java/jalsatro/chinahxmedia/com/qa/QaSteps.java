/*
 * Shared steps for the Q&A tests, built on Robolectric and TestServer. tab starts the server,
 * builds MainActivity and selects a bottom tab, and page finds a tab's fragment view by its "tab"
 * plus index tag. row lays a RecyclerView out at a fixed size so a view holder exists for a
 * position. started takes the next recorded start intent and checks its class, and next builds
 * that screen from it. Every lookup that depends on loaded data goes through TestServer.waitFor,
 * so a caller never reads a view before the wait ends.
 */
package jalsatro.chinahxmedia.com.qa;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;



import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import jalsatro.chinahxmedia.com.App;
import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.TestServer;
import jalsatro.chinahxmedia.com.assit.prefs.DribblePrefs;
import jalsatro.chinahxmedia.com.ui.view.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Steps the Q&A tests share: the main screen on a tab, signing in, rows of lists, the next screen. */
final class QaSteps {

    private QaSteps() {
    }

    /** MainActivity as the splash starts it, with the bottom tab at index selected. */
    static MainActivity tab(int index) {
        TestServer.start();
        TestServer.clicksEnabled();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(App.getAppContext(), MainActivity.class)).setup().get();
        ((RadioGroup) main.findViewById(R.id.main_tab_bar)).check(index + 1);
        // check receives index + 1, so tab 6 checks the radio id 7; the wait ends once the
        // fragment tagged "tab6" has a view.
        TestServer.waitFor(() -> page(main, index) != null);
        return main;
    }

    /** The view of the tab at index. */
    static View page(MainActivity main, int index) {
        // Returns null both when no fragment has that tag and when it has no view yet, which is
        // the condition tab waits on.
        android.support.v4.app.Fragment f = main.getSupportFragmentManager().findFragmentByTag("tab" + index);
        return f == null ? null : f.getView();
    }

    static void signOut() {
        // Clears the stored login through DribblePrefs, so screens built afterwards treat the user
        // as signed out.
        DribblePrefs.get(App.getAppContext()).logout();
    }

    static void type(Activity screen, int id, String text) {
        // The search starts from the window's decor view, so an id anywhere in the screen is
        // found.
        type(screen.getWindow().getDecorView(), id, text);
    }

    static void type(View parent, int id, String text) {
        ((EditText) parent.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The row at position of a list, once the list has it, laid out so it can be clicked. */
    static View row(RecyclerView list, int position) {
        // Waits until the adapter holds more than position items.
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // The fixed size of 480 by 4000 px lays rows out so a holder exists for position. A row
        // lying beyond 4000 px would have no holder, and .itemView would then throw a
        // NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row of the seed's first question, the oldest, last in the list (the seed has two). */
    static View oldestQuestion(RecyclerView questions) {
        // Waiting for position 1 first makes sure both seed questions are present, so the last
        // position holds the oldest question and not the only one.
        row(questions, 1);
        return row(questions, questions.getAdapter().getItemCount() - 1);
    }

    /** The screen started next (which must be of type screen), built and shown. */
    static <T extends Activity> T next(Class<T> screen) {
        return Robolectric.buildActivity(screen, started(screen)).setup().get();
    }

    /** The intent of the screen started next, once started, which must be of type screen. */
    static Intent started(Class<? extends Activity> screen) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // peek leaves the intent in place, so the wait only ends once a start has been recorded.
        TestServer.waitFor(() -> app.peekNextStartedActivity() != null);
        Intent intent = app.getNextStartedActivity();
        // Fails when a different screen was started next.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Runs the main-looper work queued by the click before the caller builds the next screen.
        shadowOf(Looper.getMainLooper()).idle();
        return intent;
    }
}
