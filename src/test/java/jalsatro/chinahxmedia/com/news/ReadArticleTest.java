/*
 * Opens the second article of the first news class and walks the article screen. It checks the
 * title and web page, then the font-size buttons, collecting and un-collecting, and sharing. Last
 * comes the comment button, which turns the vertical pager to its comment page and hides the share
 * button.
 */
package jalsatro.chinahxmedia.com.news;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.db.DbManager;
import jalsatro.chinahxmedia.com.ui.view.activity.InfoDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An article opened from a news list shows its page, changes font size, is collected and shared, and turns to its comments. */
@RunWith(RobolectricTestRunner.class)
public class ReadArticleTest {

    @Test
    public void readCollectShareAndTurnToComments() {
        InfoDetailActivity detail = Robolectric.buildActivity(InfoDetailActivity.class, NewsSteps.article(1)).setup().get();
        assertEquals("比特币扩容方案进入激活期", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        WebView web = (WebView) detail.findViewById(R.id.detail_web_view);
        // The page path is built from the article's id, 1002 here.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/page/1002.html"));

        detail.findViewById(R.id.info_detail_bigger).performClick();
        // Zoom starts at 100, and each button moves it by 10, so bigger gives 110 and smaller
        // brings it back to 100.
        assertEquals(110, web.getSettings().getTextZoom());
        detail.findViewById(R.id.info_detail_smaller).performClick();
        assertEquals(100, web.getSettings().getTextZoom());

        View collect = detail.findViewById(R.id.detail_comment_collect);
        collect.performClick();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // Collecting writes the article to the local database under the same id, and a second tap
        // removes it.
        assertTrue(DbManager.getInstance().isNewsOfCollection(1002));
        NewsSteps.idle(); // a ButterKnife click binding takes one click a frame
        collect.performClick();
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertFalse(DbManager.getInstance().isNewsOfCollection(1002));

        NewsSteps.idle();
        detail.findViewById(R.id.detail_share).performClick();
        // Share opens a dialog here rather than starting a screen.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        NewsSteps.idle();
        assertTrue(detail.findViewById(R.id.detail_comment_button).getHeight() > 0); // a button to tap
        detail.findViewById(R.id.detail_comment_button).performClick();
        // Page 1 of the vertical pager holds the comments, and the share button is hidden while it
        // shows.
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.detail_vertical_pager)).getCurrentItem());
        assertEquals(View.GONE, detail.findViewById(R.id.detail_share).getVisibility());
    }
}
