/*
 * Follows one exchange through the watch-list. It is picked in OptionalAddActivity, saved in
 * DbManager as 7502, and shown as a fifth market page. It is then deleted in
 * MarketNotifySelectActivity, after which the market tab is back to four pages. The main screen
 * stays open throughout and its pager is read at each step, so the tab must follow the changes
 * without being rebuilt. The notify screen's controller is kept so the test can take that screen
 * through pause, stop and destroy itself.
 */
package jalsatro.chinahxmedia.com.market;

import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.TestServer;
import jalsatro.chinahxmedia.com.assit.db.DbManager;
import jalsatro.chinahxmedia.com.ui.view.activity.MainActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.MarketNotifySelectActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.MarketSettingActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.OptionalAddActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Picking exchanges into the watch-list, which the market tab shows, and removing them again. */
@RunWith(RobolectricTestRunner.class)
public class WatchListTest {

    @After
    public void endPolling() {
        MarketSteps.end();
    }

    @Test
    public void pickedExchangeBecomesAMarketTabUntilRemoved() {
        MainActivity main = MarketSteps.main();
        ViewPager market = (ViewPager) MarketSteps.tab(main, 2).getView().findViewById(R.id.market_pager);
        // Four pages are waited for before anything is added, so a later count of five can only
        // come from the pick.
        TestServer.waitFor(() -> market.getAdapter() != null && market.getAdapter().getCount() == 4);

        OptionalAddActivity add = MarketSteps.fromDrawer(main, R.id.item_optional_add, OptionalAddActivity.class);
        ViewPager categories = (ViewPager) add.findViewById(R.id.optional_add_pager);
        TestServer.waitFor(() -> categories.getAdapter() != null);
        assertEquals(4, categories.getAdapter().getCount());
        View okcoin = MarketSteps.row(MarketSteps.waitText(categories, "OKCoin")); // Currence?pid=75
        okcoin.performClick();
        // Checked at once after the click, while the fifth page is waited for, since the tab
        // updates later.
        assertTrue(DbManager.getInstance().isCurrencySaved(7502));
        TestServer.waitFor(() -> market.getAdapter().getCount() == 5);

        MarketSettingActivity settings = MarketSteps.fromDrawer(main, R.id.item_market_setting, MarketSettingActivity.class);
        settings.findViewById(R.id.market_notify_select_layout).performClick();
        ActivityController<MarketNotifySelectActivity> screen = Robolectric.buildActivity(
                MarketNotifySelectActivity.class, shadowOf(settings).getNextStartedActivity()).setup();
        MarketNotifySelectActivity notify = screen.get();
        View row = MarketSteps.row(MarketSteps.waitText(notify.findViewById(R.id.market_notify_select_list), "OKCoin"));
        // The delete button stays GONE until edit mode is turned on by the menu click and a
        // settle, after which the same row's button is clicked.
        assertEquals(View.GONE, row.findViewById(R.id.item_notify_select_delete_1).getVisibility());
        notify.findViewById(R.id.market_notify_select_menu).performClick(); // 编辑
        MarketSteps.settle();
        row.findViewById(R.id.item_notify_select_delete_1).performClick();
        assertFalse(DbManager.getInstance().isCurrencySaved(7502));
        TestServer.waitFor(() -> MarketSteps.find(notify.findViewById(R.id.market_notify_select_list), "OKCoin") == null);

        screen.pause().stop().destroy(); // leaving it tells the market tab
        TestServer.waitFor(() -> market.getAdapter().getCount() == 4);
    }
}
