/*
 * Shared helpers for the news tests. tab builds MainActivity, switches the bottom tab and keeps
 * the activity in the static main field for later steps. started, shared and nextStarted take the
 * queue of started activities one intent at a time. await and idle move the clock through
 * TestServer, and row and layout make a RecyclerView bind its rows so they can be found and
 * clicked. Because main and lastStarted are static, they stay set between tests, and any step that
 * uses main must run after tab.
 */
package jalsatro.chinahxmedia.com.news;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import jalsatro.chinahxmedia.com.App;
import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.TestServer;
import jalsatro.chinahxmedia.com.ui.view.activity.InfoDetailActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.MainActivity;
import jalsatro.chinahxmedia.com.ui.view.fragment.NewFindFragment;
import jalsatro.chinahxmedia.com.ui.view.fragment.NewsListFragment;
import jalsatro.chinahxmedia.com.view.TRecyclerView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Steps the news tests share: MainActivity on a tab, signing in as a user does, a list row laid out. */
final class NewsSteps {

    private NewsSteps() {
    }

    /**
     * Set by tab. Tests read it to reach views and fragments outside the tab's own fragment, such
     * as the drawer or another tab.
     */
    static MainActivity main;

    /** The fragment of the bottom tab at index, in MainActivity as the splash starts it. */
    @SuppressWarnings("unchecked")
    static <F extends Fragment> F tab(int index) {
        TestServer.start();
        main = Robolectric.buildActivity(MainActivity.class, new Intent(App.getAppContext(), MainActivity.class)).setup().get();
        ((RadioGroup) main.findViewById(R.id.main_tab_bar)).check(index + 1);
        // Ten milliseconds lets the tab switch's fragment transaction run before the fragment is
        // looked up.
        TestServer.idleFor(Duration.ofMillis(10));
        // Each tab fragment is found under the tag "tab" plus its index, so tab 3 is "tab3". The
        // result is null if the tab has no fragment yet.
        return (F) main.getSupportFragmentManager().findFragmentByTag("tab" + index);
    }

    /** The row at position of a list, once it has that many items, laid out so it can be clicked. */
    static View row(RecyclerView list, int position) {
        // position is zero-based, so the adapter must hold more than position items. For example,
        // row 1 needs at least 2.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // Without a measure and layout pass, the list binds no view holders, and
        // findViewHolderForAdapterPosition would return null.
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The intent a row of the news tab's first class builds for the article screen. */
    static Intent article(int position) {
        // This switches main to tab 3, so any activity kept in main from before is replaced.
        NewFindFragment find = tab(3);
        ViewPager pager = (ViewPager) find.getView().findViewById(R.id.info_news_pager);
        await(() -> pager.getAdapter() != null);
        row(list(page(find, NewsListFragment.class).getView(), R.id.simple_recycler_view_ripe), position).performClick();
        return started(InfoDetailActivity.class);
    }

    static RecyclerView list(View screen, int id) {
        // The id must name a TRecyclerView, whose inner RecyclerView holds the rows.
        return ((TRecyclerView<?>) screen.findViewById(id)).getSwipeRecyclerView().getInnerRecyclerView();
    }

    static Fragment page(Fragment host, Class<?> type) {
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        // Fails the test with the missing fragment type named, instead of returning null.
        throw new AssertionError("no " + type);
    }

    static Intent lastStarted;

    /** The next screen started, kept in lastStarted, or null. */
    static Intent nextStarted() {
        // Each call removes the intent from the shadow's queue, so the result is kept here for
        // started and shared to check after the wait ends.
        return lastStarted = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next screen started (waiting for it), checked against the expected class. */
    static Intent started(Class<?> screen) {
        idle(); // also lets a ButterKnife click binding take the next click
        await(() -> nextStarted() != null);
        // Only the component class name is compared, so a screen of another class fails here, and
        // the intent is used up either way.
        assertEquals(screen.getName(), lastStarted.getComponent().getClassName());
        return lastStarted;
    }

    /** Like TestServer.waitFor, with the clock moving on, as the lists fetch 200 ms after they are shown. */
    static void await(BooleanSupplier condition) {
        TestServer.waitFor(condition);
    }

    /** What the share channel tapped last hands to Android's share chooser. */
    static Intent shared() {
        await(() -> nextStarted() != null);
        // A share goes through Android's chooser, whose EXTRA_INTENT carries the actual share
        // intent returned here.
        assertEquals(Intent.ACTION_CHOOSER, lastStarted.getAction());
        return lastStarted.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    static void idle() {
        // The same ten-millisecond step that tab uses, enough for pending posts and one click
        // binding to be taken.
        TestServer.idleFor(Duration.ofMillis(10));
    }

    static void layout(View v) {
        // A fixed 480 by 3000 pixel box, tall enough that the first several rows of a list are
        // laid out at once.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 3000);
    }
}
