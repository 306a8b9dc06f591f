/*
 * Opens SearchActivity, clicks the 莱特币 row in its hot list, and follows it to
 * CurrencyDetailActivity. Page 0 must be given the test server's currency/76.html URL, and the
 * second tab must switch the pager and fill the market view with the coin's name and a maximum
 * price near 320. MarketSteps.end runs after the test.
 */
package jalsatro.chinahxmedia.com.market;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.TestServer;
import jalsatro.chinahxmedia.com.ui.view.activity.CurrencyDetailActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.SearchActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A currency's detail, opened as the search results open it: its page, then its market. */
@RunWith(RobolectricTestRunner.class)
public class CurrencyDetailTest {

    @After
    public void endPolling() {
        MarketSteps.end();
    }

    @Test
    public void detailShowsTheCurrencyPageAndItsMarket() {
        String url = TestServer.start().url() + "currency/76.html";
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The row is found by waiting for its text, then clicked; MarketSteps.next gives the
        // detail activity that click started.
        MarketSteps.row(MarketSteps.waitText(search.getWindow().getDecorView(), "莱特币")).performClick(); // its hot list
        CurrencyDetailActivity detail = MarketSteps.next(search, CurrencyDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        MarketSteps.settle();
        // The tag follows the "android:switcher:<pager id>:<position>" form that
        // FragmentPagerAdapter gives its pages, here the page at position 0.
        Fragment page = detail.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.currency_detail_pager + ":0");
        assertEquals(url, page.getArguments().getString("detail_web_view_url")); // loading, behind its progress view

        ((RadioGroup) detail.findViewById(R.id.currency_detail_tab_group)).getChildAt(1).performClick();
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.currency_detail_pager)).getCurrentItem());
        // The maximum price is read as a number and must lie within 25 of 320.
        assertTrue(Math.abs(MarketSteps.number(MarketSteps.waitFilled(screen, R.id.currency_market_price_max)) - 320) < 25);
        // The market view must show the Chinese name and the symbol, here joined with a space to
        // give "莱特币 LTC".
        assertEquals("莱特币 LTC", MarketSteps.text(screen, R.id.currency_market_name) + " " + MarketSteps.text(screen, R.id.currency_market_name_en));
    }
}
