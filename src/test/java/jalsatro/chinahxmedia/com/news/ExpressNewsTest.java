/*
 * Opens the second bottom tab, finds its NewsFragment2 page and the express-news list, and follows
 * one known item through it. Its detail stays hidden until the spread control is tapped. The
 * weixin share icon hands the detail text to Android's share chooser. Tapping the detail opens the
 * article screen with the item's title.
 */
package jalsatro.chinahxmedia.com.news;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.TestServer;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.ui.view.activity.InfoDetailActivity;
import jalsatro.chinahxmedia.com.ui.view.fragment.NewHomeFragment;
import jalsatro.chinahxmedia.com.ui.view.fragment.NewsFragment2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The express-news page lists the quick news; an item expands, shares and opens its article. */
@RunWith(RobolectricTestRunner.class)
public class ExpressNewsTest {

    @After
    public void endPolling() {
        // Stops the repeating timers tied to NewsSteps.main, so polling started by this test does
        // not keep running into the next one.
        TestServer.endTimers(NewsSteps.main); // the exchange quotes that the news tab's pager holds
    }

    @Test
    public void quickNewsExpandShareAndOpen() {
        NewHomeFragment home = NewsSteps.tab(1);
        View page = NewsSteps.page(home, NewsFragment2.class).getView();
        RecyclerView list = (RecyclerView) page.findViewById(R.id.rv_express_news);
        assertSame(page.findViewById(R.id.home_refresh_layout), list.getParent()); // pulling the list down refreshes
        // rowWith returns the row whose title view shows this text. The text must match the test
        // server's data.
        View row = TestServer.rowWith(list, R.id.tv_news_title, "比特币突破两万元关口");
        assertEquals(5, list.getAdapter().getItemCount()); // four quick news and the footer

        View detail = row.findViewById(R.id.tv_news_detail);
        // The detail is collapsed when the row first shows, and only the spread control expands
        // it.
        assertEquals(View.GONE, detail.getVisibility());
        row.findViewById(R.id.tv_spread).performClick();
        assertEquals(View.VISIBLE, detail.getVisibility());
        assertTrue(((TextView) detail).getText().toString().startsWith("多家交易所报价站上两万元。"));
        row.findViewById(R.id.tv_share).performClick();
        // The latest dialog is the share sheet that the tap just opened.
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        share.findViewById(R.id.share_weixin_icon).performClick();
        // shared unwraps the chooser, so EXTRA_TEXT is read from the inner share intent and holds
        // the item's detail text.
        assertTrue(NewsSteps.shared().getStringExtra(Intent.EXTRA_TEXT).startsWith("多家交易所报价站上两万元。"));
        // Tapping the expanded detail, not the title row, is what opens the article.
        detail.performClick();
        assertEquals("比特币突破两万元关口", ((Hybridity) NewsSteps.started(InfoDetailActivity.class).getParcelableExtra("hybridity")).getTitle());
    }
}
