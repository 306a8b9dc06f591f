/*
 * Checks the two banner carousels and the older web screen. The home tab's first banner and the
 * news feed's first banner each start a web screen, whose loaded URL and share dialog are checked,
 * and SimpleHtmlActivity1 is built from an Html extra. firstBanner lays out a carousel's pager,
 * clicks its first page and returns the recorded start intent, which is then built into a real
 * activity. loaded reads the last URL a fragment's WebView was given, through the fragment's
 * webView field. After each share icon is clicked, the shared intent is read back through
 * NewsSteps.shared.
 */
package jalsatro.chinahxmedia.com.news;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import jalsatro.chinahxmedia.com.App;
import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.TestServer;
import jalsatro.chinahxmedia.com.data.entity.Html;
import jalsatro.chinahxmedia.com.ui.view.activity.BannerDetailActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.SimpleHtmlActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.SimpleHtmlActivity1;
import jalsatro.chinahxmedia.com.ui.view.fragment.HomeFragment;
import jalsatro.chinahxmedia.com.ui.view.fragment.NewHomeFragment;
import jalsatro.chinahxmedia.com.ui.view.fragment.NewsFragment2;
import jalsatro.chinahxmedia.com.view.CarouselView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A home banner opens its web page with a share menu; an express-feed banner opens its page with a share button. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @After
    public void endPolling() {
        TestServer.endTimers(NewsSteps.main); // the exchange quotes that the news tab's pager holds
    }

    @Test
    public void bannersOpenTheirPagesAndShare() {
        // Tab 0 is the home screen, and its carousel opens SimpleHtmlActivity.
        HomeFragment home = NewsSteps.tab(0);
        SimpleHtmlActivity page = Robolectric.buildActivity(SimpleHtmlActivity.class, firstBanner(home, SimpleHtmlActivity.class)).setup().get();
        // The page is shown by the fragment in simple_frame_layout, so its WebView is reached
        // through that fragment rather than the activity.
        assertTrue(loaded(page.getSupportFragmentManager().findFragmentById(R.id.simple_frame_layout)).endsWith("/page/1001.html"));
        ((ViewGroup) page.findViewById(R.id.layout_menu_container)).getChildAt(0).performClick();
        // The first menu child opens the share dialog, and its circle icon sends the share.
        ShadowDialog.getLatestDialog().findViewById(R.id.share_weixin_circle_icon).performClick();
        // The banner title travels as the subject of the share intent.
        assertEquals("央行数字货币研究所挂牌", NewsSteps.shared().getStringExtra(Intent.EXTRA_SUBJECT));

        // Tab 1 holds a pager, and its NewsFragment2 page carries the express-feed banner.
        NewHomeFragment feed = NewsSteps.tab(1);
        BannerDetailActivity banner = Robolectric.buildActivity(BannerDetailActivity.class,
                firstBanner(NewsSteps.page(feed, NewsFragment2.class), BannerDetailActivity.class)).setup().get();
        // Here the WebView sits in the activity's own layout, so the shadow is read from it
        // directly.
        assertTrue(shadowOf((WebView) banner.findViewById(R.id.wv_live)).getLastLoadedUrl().endsWith("/page/1001.html"));
        banner.findViewById(R.id.ib_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_qq_icon).performClick();
        // The QQ share puts the page URL into the text, whereas the circle share above put the
        // title into the subject.
        assertTrue(NewsSteps.shared().getStringExtra(Intent.EXTRA_TEXT).endsWith("/page/1001.html"));

        // The URL is built from the server_url resource plus "page/1051.html", so the check
        // further down leaves out the leading slash and matches however server_url ends.
        Html about = new Html("关于", App.getAppContext().getString(R.string.server_url) + "page/1051.html", null, "");
        // The extra key is the activity's own simple name.
        AppCompatActivity old = Robolectric.buildActivity(SimpleHtmlActivity1.class,
                new Intent(App.getAppContext(), SimpleHtmlActivity1.class).putExtra("SimpleHtmlActivity1", about)).setup().get();
        assertEquals("关于", ((TextView) old.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(loaded(old.getSupportFragmentManager().findFragmentById(R.id.simple_frame_layout)).endsWith("page/1051.html"));
    }

    /**
     * Waits for the carousel's adapter and lays out the pager so its first page is a child view
     * that can take a click. It then returns the intent that click started, after checking that it
     * targets screen.
     */
    private static Intent firstBanner(Fragment host, Class<?> screen) {
        ViewPager banners = ((CarouselView<?>) host.getView().findViewById(R.id.home_banner)).getViewPager();
        NewsSteps.await(() -> banners.getAdapter() != null);
        // Without a layout pass the pager has no child views, and getChildAt(0) would give null.
        NewsSteps.layout(banners);
        banners.getChildAt(0).performClick();
        return NewsSteps.started(screen);
    }

    private static String loaded(Fragment web) {
        // The fragment keeps its WebView in a field named webView, which is read by reflection;
        // the shadow reports the last URL passed to that view.
        return shadowOf((WebView) ReflectionHelpers.getField(web, "webView")).getLastLoadedUrl();
    }
}
