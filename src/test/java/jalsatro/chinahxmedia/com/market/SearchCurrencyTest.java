/*
 * Covers two search screens. The first opens SearchActivity from the drawer and types to bring up
 * a suggestion popup. It saves a suggested currency through its select button into DbManager,
 * checks the history page, and opens a hot result's detail. The saved currency is removed at the
 * end. The second builds CurrencySearchActivity on its own and checks that its list filters on
 * typed text and opens the chosen currency. popup returns the latest PopupWindow Robolectric
 * recorded, which may be null before any popup is shown.
 */
package jalsatro.chinahxmedia.com.market;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.TestServer;
import jalsatro.chinahxmedia.com.assit.db.DbManager;
import jalsatro.chinahxmedia.com.base.RxManager;
import jalsatro.chinahxmedia.com.data.entity.Currency;
import jalsatro.chinahxmedia.com.ui.view.activity.CurrencyDetailActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.CurrencySearchActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.SearchActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Searching currencies from the drawer, adding one to the watch-list, opening a result. */
@RunWith(RobolectricTestRunner.class)
public class SearchCurrencyTest {

    @Test
    public void suggestionIsAddedToWatchListAndHistoryAndHotResultOpensDetail() {
        SearchActivity search = MarketSteps.fromDrawer(MarketSteps.main(), R.id.item_currency_search, SearchActivity.class);
        View screen = search.getWindow().getDecorView();
        // The hot row is kept from before the typing, so the same view is clicked at the end,
        // after the popup has closed.
        View hot = MarketSteps.row(MarketSteps.waitText(screen, "以太坊")); // Currence?Type=1

        ((EditText) search.findViewById(R.id.currency_search_edit)).setText("莱特");
        TestServer.waitFor(() -> popup() != null && popup().isShowing());
        View suggestion = MarketSteps.row(MarketSteps.waitText(popup().getContentView(), "莱特币"));
        boolean[] changed = {false};
        // Registered before the click so the "optional_change" event can be caught however soon it
        // is posted.
        new RxManager().on("optional_change", o -> changed[0] = true);
        suggestion.findViewById(R.id.item_currency_hot_select).performClick();
        // The save is checked right after the click with no wait, so it must happen within the
        // click handler, while the event is waited for.
        assertTrue(DbManager.getInstance().isCurrencySaved(76));
        TestServer.waitFor(() -> changed[0]);
        assertEquals(View.VISIBLE, suggestion.findViewById(R.id.item_currency_hot_select_tv).getVisibility());
        search.onBackPressed(); // closes the suggestions first
        assertTrue(!popup().isShowing() && !search.isFinishing());
        ((EditText) search.findViewById(R.id.currency_search_edit)).setText("比");
        // A matching query opens the popup again before the unmatched one is typed, so the next
        // wait truly sees it close.
        TestServer.waitFor(() -> popup().isShowing());
        ((EditText) search.findViewById(R.id.currency_search_edit)).setText("比特金"); // nothing found
        TestServer.waitFor(() -> !popup().isShowing());
        // The history page is the pager's second fragment, found by the tag FragmentPagerAdapter
        // gives it: "android:switcher:", the pager id, a colon and position 1.
        View history = search.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.currency_search_pager + ":1").getView();
        assertTrue(MarketSteps.text(MarketSteps.row(MarketSteps.waitText(history, "莱特币")), R.id.item_currency_hot_subtitle).contains("LTC"));

        hot.performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(CurrencyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("以太坊", ((Currency) detail.getParcelableExtra("currency")).getName());
        assertEquals("coin_eth", detail.getStringExtra("room_id"));
        // Removing currency 76 leaves the database as it was before the test, so later tests start
        // without it.
        DbManager.getInstance().removeCurrency(DbManager.getInstance().queryCurrency(76));
    }

    @Test
    public void olderSearchScreenListsAndSearchesCurrencies() {
        TestServer.start();
        CurrencySearchActivity search = Robolectric.buildActivity(CurrencySearchActivity.class).setup().get();
        View screen = search.getWindow().getDecorView();
        MarketSteps.waitText(screen, "瑞波币");
        ((EditText) search.findViewById(R.id.edit_currency_search)).setText("eth");
        // Waiting for the unmatched row to disappear keeps the old, unfiltered list from
        // satisfying the lookup that follows.
        TestServer.waitFor(() -> MarketSteps.find(screen, "瑞波币") == null);
        MarketSteps.row(MarketSteps.waitText(screen, "以太坊")).performClick();
        assertEquals("以太坊", ((Currency) shadowOf(search).getNextStartedActivity().getParcelableExtra("currency")).getName());
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
