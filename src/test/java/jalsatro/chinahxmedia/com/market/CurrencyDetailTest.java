package jalsatro.chinahxmedia.com.market;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jalsatro.chinahxmedia.com.App;
import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.TestServer;
import jalsatro.chinahxmedia.com.ui.view.activity.CurrencyDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** M5: a currency's detail, opened as the search results open it: its page, then its market. */
@RunWith(RobolectricTestRunner.class)
public class CurrencyDetailTest {

    static void dump(View v, String ind) {
        System.out.println(ind + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + " " + v.getVisibility());
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
    }
    @Test
    public void detailShowsTheCurrencyPageAndItsMarket() {
        String url = TestServer.start().url() + "currency/76.html";
        CurrencyDetailActivity detail = Robolectric.buildActivity(CurrencyDetailActivity.class,
                new Intent(App.getAppContext(), CurrencyDetailActivity.class)
                        .putExtra("room_id", "coin_ltc").putExtra("currency_url", url).putExtra("currency_id", "76"))
                .setup().get();
        View screen = detail.getWindow().getDecorView();
        MarketSteps.settle();
        dump(screen, "");
        assertEquals(url, shadowOf((WebView) screen.findViewById(R.id.detail_web_view)).getLastLoadedUrl());

        ((RadioGroup) detail.findViewById(R.id.currency_detail_tab_group)).getChildAt(1).performClick();
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.currency_detail_pager)).getCurrentItem());
        TestServer.waitFor(() -> !MarketSteps.text(screen, R.id.currency_market_price_max).isEmpty());
        assertTrue(Math.abs(MarketSteps.number(MarketSteps.text(screen, R.id.currency_market_price_max)) - 320) < 25);
    }
}
