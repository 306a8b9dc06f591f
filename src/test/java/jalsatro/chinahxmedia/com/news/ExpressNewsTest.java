package jalsatro.chinahxmedia.com.news;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.ui.view.activity.InfoDetailActivity;
import jalsatro.chinahxmedia.com.ui.view.fragment.NewHomeFragment;
import jalsatro.chinahxmedia.com.ui.view.fragment.NewsFragment2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** H2: the express-news page lists the quick news; an item expands, shares and opens its article. */
@RunWith(RobolectricTestRunner.class)
public class ExpressNewsTest {

    @Test
    public void quickNewsExpandShareAndOpen() {
        NewHomeFragment home = NewsSteps.tab(1);
        RecyclerView list = (RecyclerView) NewsSteps.page(home, NewsFragment2.class).getView().findViewById(R.id.rv_express_news);
        View row = NewsSteps.row(list, 0);
        assertEquals(5, list.getAdapter().getItemCount()); // four quick news and the footer
        assertEquals("比特币突破两万元关口", ((TextView) row.findViewById(R.id.tv_news_title)).getText().toString());

        View detail = row.findViewById(R.id.tv_news_detail);
        assertEquals(View.GONE, detail.getVisibility());
        row.findViewById(R.id.tv_spread).performClick();
        assertEquals(View.VISIBLE, detail.getVisibility());
        assertTrue(((TextView) detail).getText().toString().startsWith("多家交易所报价站上两万元。"));
        row.findViewById(R.id.tv_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        share.findViewById(R.id.share_weixin_icon).performClick();
        assertTrue(NewsSteps.shared().getStringExtra(Intent.EXTRA_TEXT).startsWith("多家交易所报价站上两万元。"));
        detail.performClick();
        assertEquals("比特币突破两万元关口", ((Hybridity) NewsSteps.started(InfoDetailActivity.class).getParcelableExtra("hybridity")).getTitle());
    }
}
