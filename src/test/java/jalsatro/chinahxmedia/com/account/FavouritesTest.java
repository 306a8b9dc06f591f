/*
 * Checks the favourites screen reached from the Mine tab against collections written straight into
 * DbManager. The test empties the collection table, stores one course and one article with
 * collect, and opens the screen by clicking the Mine tab's collection entry. It then uses firstRow
 * to reach the laid-out first row of each pager page. Clicks are checked through the extra in the
 * Intent the screen starts, and the long-click removal by querying DbManager again.
 */
package jalsatro.chinahxmedia.com.account;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.TestServer;
import jalsatro.chinahxmedia.com.assit.db.DbManager;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.ui.view.activity.CollectionActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.InfoDetailActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.MediaPlayerActivity;

import static jalsatro.chinahxmedia.com.account.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The favourites from the Mine centre: collected courses and articles on two tabs, opened and removed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FavouritesTest {

    /**
     * Builds the entry with only id, title and course flag set, and saves it. The flag decides
     * which page it appears on: the course shows on page 0 and the article on page 1 in the test
     * below. The entry is returned so its id can be checked after removal.
     */
    private static Hybridity collect(long id, String title, boolean course) {
        Hybridity h = new Hybridity();
        h.setNewsid(id);
        h.setTitle(title);
        h.setIsCourse(course);
        DbManager.getInstance().addCollection(h);
        return h;
    }

    /** The first row of the list on the pager's page, laid out so it can be clicked. */
    private static View firstRow(CollectionActivity c, int page) {
        // FragmentPagerAdapter tags its pages as android:switcher:<pager id>:<position>, so this
        // finds the page fragment already created without going through the adapter. It returns
        // null if that page was never instantiated.
        Fragment f = c.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.collection_pager + ":" + page);
        RecyclerView list = (RecyclerView) f.getView().findViewById(R.id.collection_list);
        // Waits for the adapter to be filled before layout; otherwise position 0 has no holder.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Robolectric does not lay the list out on its own, so it is measured and laid out at a
        // fixed 480 by 1600. Without this, findViewHolderForAdapterPosition finds no holder and
        // the row cannot be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void favouritesShowCoursesAndArticlesOpenThemAndRemoveOne() {
        // Empties earlier collections so that each page's first row is the entry stored below and
        // the final count of 1 holds.
        for (Hybridity h : DbManager.getInstance().queryCollections()) DbManager.getInstance().removeCollection(h);
        collect(9102, "收藏的课程", true);
        Hybridity article = collect(9101, "收藏的文章", false);
        Fragment mine = tab(9);
        click(mine.getView().findViewById(R.id.personal_collection));
        CollectionActivity c = open(CollectionActivity.class, started(mine.getActivity(), CollectionActivity.class));
        TestServer.idleFor(Duration.ofMillis(300));

        View course = firstRow(c, 0);
        assertEquals("收藏的课程", ((TextView) course.findViewById(R.id.item_course_title)).getText().toString());
        click(course);
        // Clicking a course row starts MediaPlayerActivity with the entry as the hybridity
        // parcelable, and its id must be the course's 9102.
        assertEquals(9102, ((Hybridity) started(c, MediaPlayerActivity.class).getParcelableExtra("hybridity")).getNewsid());

        RadioGroup tabs = (RadioGroup) c.findViewById(R.id.collection_tab_group);
        // Clicking the tab group's second child moves the pager to page 1, the article page.
        click(tabs.getChildAt(1));
        View news = firstRow(c, 1);
        assertEquals("收藏的文章", ((TextView) news.findViewById(R.id.item_news_title)).getText().toString());
        click(news);
        assertEquals(9101, ((Hybridity) started(c, InfoDetailActivity.class).getParcelableExtra("hybridity")).getNewsid());

        // A long click opens a confirmation dialog; its positive button removes the article and
        // leaves only the course, hence a count of 1.
        news.performLongClick();
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(DbManager.getInstance().isCollectionSaved(article.getNewsid()));
        assertEquals(1, DbManager.getInstance().queryCollections().size());
    }
}
