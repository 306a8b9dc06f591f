/*
 * Holds the steps the college, video and chat tests share. tab builds MainActivity against a
 * freshly started TestServer and stores it in the static main field. open builds and sets up any
 * activity, and started checks the next intent an activity launched. await, row, item and click
 * let the Robolectric clock run until lists fill or posted work finishes, and logout clears both
 * the app's preferences and the chat login.
 */
package jalsatro.chinahxmedia.com.college;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cynovia.view.recyclerview.FinalRecyclerView;

import org.robolectric.Robolectric;


import java.time.Duration;
import java.util.function.BooleanSupplier;

import jalsatro.chinahxmedia.com.App;
import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.TestServer;
import jalsatro.chinahxmedia.com.assit.prefs.DribblePrefs;
import jalsatro.chinahxmedia.com.assit.tclogic.TCLoginMgr;
import jalsatro.chinahxmedia.com.ui.view.activity.MainActivity;
import jalsatro.chinahxmedia.com.ui.view.fragment.VideoAndLiveFragment;
import jalsatro.chinahxmedia.com.view.TRecyclerView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Steps the college and live tests share. */
final class CollegeSteps {

    /**
     * Bottom bar index of the college tab: tab checks button 5 and looks up the fragment tagged
     * "tab4".
     */
    static final int TAB_COLLEGE = 4;
    /**
     * Bottom bar index of the video tab: button 6, tag "tab5".
     */
    static final int TAB_VIDEO = 5;

    private CollegeSteps() {
    }

    /**
     * The MainActivity of the latest tab call. It is static so tests can import it, and every call
     * to tab replaces it.
     */
    static MainActivity main;

    /** The fragment of the bottom tab at index, on MainActivity as the splash starts it. */
    @SuppressWarnings("unchecked")
    static <F extends Fragment> F tab(int index) {
        // Starting the server before the activity lets the activity's first requests get answers.
        TestServer.start();
        main = open(MainActivity.class, new Intent(App.getAppContext(), MainActivity.class));
        ((RadioGroup) main.findViewById(R.id.main_tab_bar)).check(index + 1);
        // The idle lets the tab switch's fragment transaction finish before the lookup by tag.
        TestServer.idleFor(Duration.ofMillis(10));
        // The unchecked cast trusts the caller's expected type; a wrong type fails with a
        // ClassCastException where the caller assigns the result.
        return (F) main.getSupportFragmentManager().findFragmentByTag("tab" + index);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup drives the activity through create, start, resume and visible, so its views exist
        // when it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The intent the activity started next, checked to be for target. */
    static Intent started(Activity from, Class<?> target) {
        // getNextStartedActivity removes the intent it returns, so repeated calls check successive
        // starts. With none left it returns null and getComponent throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(target.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Lets the clock run (delayed posts, answers from the network threads) until the condition holds. */
    static void await(BooleanSupplier condition) {
        TestServer.waitFor(condition);
    }

    /** Waits for the text of a view, reporting what it shows instead. */
    static void awaitText(View view, String text) {
        // A timeout is caught so the assertion below fails with the expected and the actual text,
        // instead of a bare timeout.
        try {
            TestServer.waitFor(() -> text.equals(((TextView) view).getText().toString()));
        } catch (AssertionError timedOut) {
            // reported below with what the view shows
        }
        assertEquals(text, ((TextView) view).getText().toString());
    }

    /**
     * Performs a click and lets the main looper run what it posted. ButterKnife's click listeners
     * turn clicks back on through a post, which a test that ended before it ran leaves undone.
     */
    static void click(View view) {
        // Turning clicks back on first keeps a post left undone by an earlier test from swallowing
        // this click.
        TestServer.clicksEnabled();
        view.performClick();
        TestServer.idleFor(Duration.ofMillis(10));
    }

    /** The row at position of a list, once it has that many items, laid out so it can be clicked. */
    static View row(RecyclerView list, int position) {
        await(() -> list.getAdapter() != null && list.getLayoutManager() != null
                && list.getAdapter().getItemCount() > position);
        // Measuring and laying out at 480 by 3000 pixels gives the rows view holders without a
        // window. A row below that height would have no holder, and itemView would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row of the item at position of a TRecyclerView, once its data has that many items. */
    static View item(View view, int position) {
        TRecyclerView<?> list = (TRecyclerView<?>) view;
        // The wait is on the outer adapter's data count, which excludes headers.
        await(() -> list.getAdapter().getItemCount() > position);
        FinalRecyclerView inner = list.getSwipeRecyclerView().getInnerRecyclerView();
        // The inner position is offset by the header count: with one header, item 0 is inner row
        // 1.
        return row(inner, position + inner.getHeaderViewCount());
    }

    /** The page at position of the video tab's pager. */
    static View page(VideoAndLiveFragment video, int position) {
        // The tag follows FragmentPagerAdapter's naming of its pages: "android:switcher:", then
        // the pager id and the position.
        return video.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.video_live_pager + ":" + position).getView();
    }

    /** Signs out of the app and of the chat service, as the forced logout does. */
    static void logout() {
        DribblePrefs.get(App.getAppContext()).logout();
        TCLoginMgr.getInstance().logout();
        // The idle lets the work posted by both logouts run before the caller goes on.
        TestServer.idleFor(Duration.ofMillis(10));
    }
}
