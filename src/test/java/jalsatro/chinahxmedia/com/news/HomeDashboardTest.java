/*
 * Walks the home tab from top to bottom. It waits until the banner adapter and the live block are
 * filled from the test server, then checks the banner count and first title. It waits for the
 * notice switcher to show a given notice, opens it, and builds the article screen from the intent.
 * Next it taps the live entry and the coin-pick, coin-read and message buttons, each checked by
 * the screen it starts. Last comes the drawer toggle, whose slide is driven by moving the clock on
 * and running a scroll step.
 */
package jalsatro.chinahxmedia.com.news;

import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.TestServer;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.data.entity.OrdinaryArray;
import jalsatro.chinahxmedia.com.ui.view.activity.CurrencyReadActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.CurrencySelectActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.HistoryMessageActivity1;
import jalsatro.chinahxmedia.com.ui.view.activity.InfoDetailActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.LiveRoomActivity;
import jalsatro.chinahxmedia.com.ui.view.fragment.HomeFragment;
import jalsatro.chinahxmedia.com.view.CarouselView;
import jalsatro.chinahxmedia.com.view.NoticeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home tab shows banners, notices and the live entry from the server, opens each and the drawer. */
@RunWith(RobolectricTestRunner.class)
public class HomeDashboardTest {

    @Test
    public void homeTabLoadsAndOpensItsEntries() {
        HomeFragment home = NewsSteps.tab(0);
        View v = home.getView();
        ViewPager banners = ((CarouselView<?>) v.findViewById(R.id.home_banner)).getViewPager();
        ViewGroup live = (ViewGroup) v.findViewById(R.id.home_live_show);
        // Both conditions must hold together: the banner adapter is set and the live block has a
        // tag. This ensures the banner and live data have both arrived before anything is checked.
        NewsSteps.await(() -> banners.getAdapter() != null && live.getTag() != null);
        // Three banners come from the server, and the title view shows the first one's title.
        assertEquals(3, banners.getAdapter().getCount());
        assertEquals("央行数字货币研究所挂牌", ((TextView) v.findViewById(R.id.home_banner_title)).getText().toString());

        NoticeView notices = (NoticeView) v.findViewById(R.id.home_notify_content);
        // The notice view's first child is a TextSwitcher that cycles through the notices. The
        // wait lasts until the system notice is the one on screen, so the tap below opens that
        // notice.
        NewsSteps.await(() -> "系统升级通知".equals(((TextView) ((TextSwitcher) notices.getChildAt(0)).getCurrentView()).getText().toString()));
        notices.performClick();
        Intent notice = NewsSteps.started(InfoDetailActivity.class);
        assertEquals("系统升级通知", ((Hybridity) notice.getParcelableExtra("hybridity")).getTitle());
        // Building the article screen from the captured intent shows the notice's extras are
        // enough for it to start and fill its views.
        InfoDetailActivity detail = Robolectric.buildActivity(InfoDetailActivity.class, notice).setup().get();
        assertEquals("活动", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString()); // notices carry this title
        detail.findViewById(R.id.back_arrow).performClick();
        // The back arrow finishes this activity rather than starting another.
        assertTrue(detail.isFinishing());
        live.getChildAt(0).performClick();
        OrdinaryArray.Ordinary room = NewsSteps.started(LiveRoomActivity.class).getParcelableExtra("LiveRoomActivity");
        // The expected stream is the test server's base URL followed by the room path.
        assertEquals(TestServer.start().url() + "live/room1.flv", room.getVedioURL()); // a stream the room can play
        v.findViewById(R.id.home_currency_select_layout).performClick();
        NewsSteps.started(CurrencySelectActivity.class);
        v.findViewById(R.id.home_currency_read_layout).performClick();
        NewsSteps.started(CurrencyReadActivity.class);
        v.findViewById(R.id.message).performClick();
        NewsSteps.started(HistoryMessageActivity1.class);

        DrawerLayout drawer = (DrawerLayout) NewsSteps.main.findViewById(R.id.main_drawer);
        v.findViewById(R.id.main_drawer_toggle).performClick();
        // Half a second on the clock lets the drawer's open animation run its course.
        TestServer.idleFor(Duration.ofMillis(500));
        drawer.computeScroll(); // the slide runs in the draw pass
        assertTrue(drawer.isDrawerVisible(GravityCompat.START));
    }
}
