/*
 * Drives the news search screen: the news tab's search button starts InfoSearchActivity, and that
 * start intent is built into a real activity so it gets the extras the tab passed. The test then
 * uses hot words, typed keywords, the history row and the clear-history dialog. Both tests find
 * their views by id once and then poll them with await, because results arrive after the click or
 * keystroke. The first test goes through the main screen from NewsSteps, so the @After hook ends
 * the timers on NewsSteps.main. The second test builds the search screen directly after
 * TestServer.start.
 */
package jalsatro.chinahxmedia.com.news;

import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.TestServer;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.ui.view.activity.ChatSearchActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.InfoDetailActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.InfoSearchActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.QuestionSearchActivity;
import jalsatro.chinahxmedia.com.ui.view.fragment.NewHomeFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** A hot word searches the news, the keyword joins the history, an empty keyword hides the results, the history clears. */
@RunWith(RobolectricTestRunner.class)
public class SearchNewsTest {

    @After
    public void endPolling() {
        TestServer.endTimers(NewsSteps.main); // the exchange quotes that the news tab's pager holds
    }

    @Test
    public void hotWordSearchesAndIsRemembered() {
        NewHomeFragment home = NewsSteps.tab(1);
        home.getView().findViewById(R.id.search).performClick();
        // The click only records a start intent; building the activity from that intent is what
        // makes the screen exist.
        InfoSearchActivity search = Robolectric.buildActivity(InfoSearchActivity.class, NewsSteps.started(InfoSearchActivity.class)).setup().get();
        ViewGroup hots = (ViewGroup) search.findViewById(R.id.currency_select_flow_layout);
        ViewGroup history = (ViewGroup) search.findViewById(R.id.search_history_flow_layout);
        RecyclerView results = (RecyclerView) search.findViewById(R.id.search_expand_view);
        // The screen must show five hot words before the first one is clicked, and the history row
        // starts hidden because nothing has been searched yet.
        NewsSteps.await(() -> hots.getChildCount() == 5);
        assertEquals(View.GONE, history.getVisibility());

        hots.getChildAt(0).performClick(); // 比特币
        // rowWith returns the result row whose item_news_title holds that text, and the row is
        // kept for the click further down.
        View row = TestServer.rowWith(results, R.id.item_news_title, "比特币扩容方案进入激活期");
        assertEquals(7, results.getAdapter().getItemCount()); // six news and the load-more footer
        // The history row fills in after the search, so it is awaited rather than read at once;
        // its first chip must be the hot word that was clicked.
        NewsSteps.await(() -> history.getChildCount() > 0);
        assertEquals("比特币", ((TextView) history.getChildAt(0)).getText().toString());
        row.performClick();
        // The detail screen receives the clicked news as a Hybridity parcel under "hybridity", so
        // its title shows which row was opened.
        assertEquals("比特币扩容方案进入激活期", ((Hybridity) NewsSteps.started(InfoDetailActivity.class).getParcelableExtra("hybridity")).getTitle());

        ((EditText) search.findViewById(R.id.currency_select_search_edit)).setText("");
        // Emptying the keyword is enough to hide the result list; no button is pressed.
        assertEquals(View.GONE, results.getVisibility());
        search.findViewById(R.id.search_history_clear).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button of the confirm dialog clears the history; idle runs the queued
        // main-looper work before the history row is checked.
        NewsSteps.idle();
        assertEquals(View.GONE, history.getVisibility());

        // The chat and question search screens reuse the hot-word layout, and only its presence is
        // checked for them.
        assertNotNull(Robolectric.buildActivity(ChatSearchActivity.class).setup().get().findViewById(R.id.currency_select_flow_layout));
        assertNotNull(Robolectric.buildActivity(QuestionSearchActivity.class).setup().get().findViewById(R.id.currency_select_flow_layout));
    }

    @Test
    public void keywordWithoutNewsHidesTheResultsAndIsNotRemembered() {
        // This screen is built without the news tab, so the server is started here.
        TestServer.start();
        InfoSearchActivity search = Robolectric.buildActivity(InfoSearchActivity.class).setup().get();
        EditText edit = (EditText) search.findViewById(R.id.currency_select_search_edit);
        View results = search.findViewById(R.id.search_expand_view);
        edit.setText("交易所");
        // Typing alone starts the search, and the result list shows once "交易所" finds news.
        NewsSteps.await(results::isShown);
        edit.setText("狗狗币");
        NewsSteps.await(() -> !results.isShown());
        // Only the keyword that found news is stored in the default preferences under "history"; a
        // set holding exactly that one word shows that "狗狗币", which found none, was left out.
        assertEquals(Collections.singleton("交易所"), PreferenceManager.getDefaultSharedPreferences(search).getStringSet("history", null));
    }
}
