/*
 * Checks the find tab, bottom tab 7. It waits for five subject tiles, for the first notice in the
 * NoticeView, and for the same news title in both the top list and the bottom list. It then clicks
 * a tile, the top news item, the ranking button and the report button, and checks each intent they
 * start. Every view checked here fills in after loading, so waitFor and rowWith are used instead
 * of a direct read.
 */
package jalsatro.chinahxmedia.com.qa;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.TestServer;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.ui.view.activity.FeedbackActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.FindNewsActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.InfoDetailActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.RankingActivity;
import jalsatro.chinahxmedia.com.view.NoticeView;

import static org.junit.Assert.assertEquals;

/** The find tab shows the notices, the subject tiles, the top news and the news list, and opens them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FindPageTest {

    @Test
    public void findTabShowsNoticesSubjectsAndNewsAndOpensThem() {
        View find = QaSteps.page(QaSteps.tab(7), 7);
        LinearLayout subjects = (LinearLayout) find.findViewById(R.id.find_subjects);
        TestServer.waitFor(() -> subjects.getChildCount() == 5);
        // Child 1 is the second tile; its id and position are checked in the intent after the
        // click further down.
        assertEquals("今日币读", ((TextView) subjects.getChildAt(1)).getText().toString());
        NoticeView notices = (NoticeView) find.findViewById(R.id.home_notify_content);
        // The first child of the notice view is a TextSwitcher, and its current view holds the
        // notice shown.
        TestServer.waitFor(() -> "系统升级通知".equals(((TextView) ((TextSwitcher) notices.getChildAt(0)).getCurrentView()).getText().toString()));
        View top = TestServer.rowWith((RecyclerView) find.findViewById(R.id.find_top_news_list), R.id.item_news_title, "央行数字货币研究所正式挂牌");
        // The same title is looked up in both lists, each through its own title view id.
        TestServer.rowWith((RecyclerView) find.findViewById(R.id.rv_find_bottom_news), R.id.tv_news_title, "央行数字货币研究所正式挂牌");

        subjects.getChildAt(1).performClick();
        Intent subject = QaSteps.started(FindNewsActivity.class);
        // A tile passes its subject id as a string and its index as an int; the default of -1
        // makes a missing position fail.
        assertEquals("96", subject.getStringExtra("id"));
        assertEquals(1, subject.getIntExtra("position", -1));
        top.performClick();
        Hybridity article = (Hybridity) QaSteps.started(InfoDetailActivity.class).getParcelableExtra("hybridity");
        // The news id is compared as text, so the check holds whatever numeric type getNewsid
        // returns.
        assertEquals("1001", String.valueOf(article.getNewsid()));
        find.findViewById(R.id.ib_find_top).performClick();
        QaSteps.started(RankingActivity.class);
        find.findViewById(R.id.ib_find_report).performClick();
        QaSteps.started(FeedbackActivity.class);
    }
}
