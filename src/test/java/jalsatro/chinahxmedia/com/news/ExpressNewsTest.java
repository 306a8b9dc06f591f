package jalsatro.chinahxmedia.com.news;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.TestServer;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.ui.view.activity.BannerDetailActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.InfoDetailActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.InfoSearchActivity;
import jalsatro.chinahxmedia.com.ui.view.fragment.NewHomeFragment;
import jalsatro.chinahxmedia.com.ui.view.fragment.NewsFragment2;
import jalsatro.chinahxmedia.com.view.CarouselView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** H2: the express-news page lists the quick news, expands and shares an item, and opens banners and articles. */
@RunWith(RobolectricTestRunner.class)
public class ExpressNewsTest {

    @Test
    public void quickNewsExpandShareAndOpen() {
        NewHomeFragment home = NewsSteps.tab(1);
        NewsFragment2 news = (NewsFragment2) home.getChildFragmentManager().getFragments().get(0);
        View v = news.getView();
        RecyclerView list = (RecyclerView) v.findViewById(R.id.rv_express_news);
        View row = NewsSteps.row(list, 0);
        assertEquals(5, list.getAdapter().getItemCount()); // four quick news and the footer
        assertEquals("比特币突破两万元关口", ((TextView) row.findViewById(R.id.tv_news_title)).getText().toString());

        View detail = row.findViewById(R.id.tv_news_detail);
        assertEquals(View.GONE, detail.getVisibility());
        row.findViewById(R.id.tv_spread).performClick();
        assertEquals(View.VISIBLE, detail.getVisibility());
        row.findViewById(R.id.tv_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        share.findViewById(R.id.share_weixin_icon).performClick();
        Intent chooser = opened(Intent.ACTION_CHOOSER);
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).startsWith("<p>多家交易所"));
        detail.performClick();
        assertEquals("比特币突破两万元关口", ((Hybridity) opened(InfoDetailActivity.class.getName()).getParcelableExtra("hybridity")).getTitle());

        ViewPager banners = ((CarouselView<?>) v.findViewById(R.id.home_banner)).getViewPager();
        TestServer.waitFor(() -> banners.getAdapter() != null);
        NewsSteps.layout(banners);
        banners.getChildAt(0).performClick();
        assertTrue(opened(BannerDetailActivity.class.getName()).getStringExtra("url").endsWith("/page/1001.html"));
        v.findViewById(R.id.search).performClick();
        opened(InfoSearchActivity.class.getName());
    }

    private static Intent opened(String what) {
        TestServer.idleFor(Duration.ofMillis(10));
        Intent next = shadowOf(NewsSteps.main).getNextStartedActivity();
        assertEquals(what, next.getComponent() != null ? next.getComponent().getClassName() : next.getAction());
        return next;
    }
}
