/*
 * Drives the coin-pick screen from the home tab and checks that its WebView first loads the page
 * for today's date. It then opens the calendar popup from the first menu item, fires the
 * calendar's day-change listener, and checks that the popup closes and the page reloads with the
 * picked day. Finally, a detail screen built without extras shows the placeholder price.
 */
package jalsatro.chinahxmedia.com.news;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CalendarView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.ui.view.activity.CurrencySelectActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.CurrencySelectDetailActivity;
import jalsatro.chinahxmedia.com.ui.view.fragment.HomeFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Today's coin pick loads today's page; a day picked in the calendar loads that day's page. */
@RunWith(RobolectricTestRunner.class)
public class CoinPickTest {

    @Test
    public void calendarDayPicksThePage() {
        HomeFragment home = NewsSteps.tab(0);
        home.getView().findViewById(R.id.home_currency_select_layout).performClick();
        // The intent that the home tab fired is reused to build the screen, so it starts with the
        // same extras the app gives it.
        CurrencySelectActivity pick = Robolectric.buildActivity(CurrencySelectActivity.class,
                NewsSteps.started(CurrencySelectActivity.class)).setup().get();
        // The field name must match the activity's own field, since it is read by reflection.
        WebView web = ReflectionHelpers.getField(pick, "webView"); // out of the screen while its loading view shows
        // Four-digit year, two-digit month and day, with the Chinese unit characters, the same
        // shape as the like parameter checked below.
        String today = new SimpleDateFormat("yyyy年MM月dd日").format(new Date());
        // The page loads asynchronously, so the test waits until some URL is recorded before
        // checking its ending.
        NewsSteps.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("showasset.html?like=" + today));

        ((ViewGroup) pick.findViewById(R.id.layout_menu_container)).getChildAt(0).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        CalendarView calendar = (CalendarView) ((ViewGroup) pop.getContentView().findViewById(R.id.calendar_view)).getChildAt(0);
        // The listener is pulled out of the CalendarView's internal delegate by reflection,
        // because the test cannot tap a day directly. The two field names follow the platform
        // CalendarView's implementation.
        CalendarView.OnDateChangeListener tap = ReflectionHelpers.getField(ReflectionHelpers.getField(calendar, "mDelegate"), "mOnDateChangeListener");
        // The month argument is zero-based as in CalendarView, so 5 appears as 06 in the URL
        // expected below.
        tap.onSelectedDayChange(calendar, 2017, 5, 8); // a tap on 8 June 2017
        assertFalse(pop.isShowing());
        // The picked day replaces today's value in the like parameter of the same page.
        NewsSteps.await(() -> shadowOf(web).getLastLoadedUrl().endsWith("?like=2017年06月08日"));

        CurrencySelectDetailActivity detail = Robolectric.buildActivity(CurrencySelectDetailActivity.class).setup().get();
        // Built with no intent extras, the detail screen has no coin to show, and the price field
        // keeps the 暂无 placeholder.
        assertEquals("暂无", ((TextView) detail.findViewById(R.id.currency_pager_price)).getText().toString());
    }
}
