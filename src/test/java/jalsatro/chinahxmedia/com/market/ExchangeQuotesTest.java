/*
 * Opens the exchange page under the home tab and checks it against the test server. Each coin's
 * sub-page must list quotes close to the server's values and fill its coin header, and a quote row
 * must open the K-line screen titled with its exchange. endPolling stops the refresh timers of
 * every screen the test opened.
 */
package jalsatro.chinahxmedia.com.market;

import android.support.v4.app.Fragment;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.TestServer;
import jalsatro.chinahxmedia.com.ui.view.activity.KLineActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.MainActivity;
import jalsatro.chinahxmedia.com.ui.view.fragment.BitcoinFragment;
import jalsatro.chinahxmedia.com.ui.view.fragment.ExchangeFragment;
import jalsatro.chinahxmedia.com.ui.view.fragment.LitecoinFragment;

import static org.junit.Assert.assertTrue;

/** The BTC and LTC quotes of each exchange on the home page's second tab. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeQuotesTest {

    @After
    public void endPolling() {
        MarketSteps.end();
    }

    @Test
    public void eachExchangesQuoteShowsAndOpensItsKLine() {
        MainActivity main = MarketSteps.main();
        Fragment home = MarketSteps.tab(main, 1);
        home.getView().findViewById(R.id.home_tab_exchange).performClick();
        MarketSteps.settle();
        Fragment exchange = child(home, ExchangeFragment.class);

        // row climbs from the matching text to the view directly inside the RecyclerView, so both
        // prices are read from that same row.
        View btcRow = MarketSteps.row(MarketSteps.waitText(child(exchange, BitcoinFragment.class).getView(), "火币网 BTC/CNY"));
        String cny = MarketSteps.text(btcRow, R.id.price_cn);
        assertTrue(cny.startsWith("¥") && (cny.endsWith("↗") || cny.endsWith("↘"))); // against the answer before
        // The tolerance bands are 19830 ± 1200 for BTC and 319 ± 20 for LTC, roughly 6% each, so
        // prices that vary between answers still pass.
        assertTrue(Math.abs(MarketSteps.number(cny) - 19830) < 1200);
        assertTrue(MarketSteps.text(btcRow, R.id.price_us).startsWith("$"));
        View btc = child(exchange, BitcoinFragment.class).getView();
        TestServer.waitFor(() -> MarketSteps.text(btc, R.id.coin_name).equals("比特币")); // the header
        assertTrue(Math.abs(MarketSteps.number(MarketSteps.text(btc, R.id.price_new)) - 19830) < 1200);
        assertTrue(Math.abs(MarketSteps.number(MarketSteps.text(btc, R.id.price_close)) - 19830) < 1200);

        View ltcRow = MarketSteps.row(MarketSteps.waitText(child(exchange, LitecoinFragment.class).getView(), "OKCoin LTC/CNY"));
        assertTrue(Math.abs(MarketSteps.number(MarketSteps.text(ltcRow, R.id.price_cn)) - 319) < 20);

        btcRow.performClick();
        View kline = MarketSteps.next(main, KLineActivity.class).getWindow().getDecorView();
        TestServer.waitFor(() -> MarketSteps.text(kline, R.id.tv_title).equals("火币网"));
    }

    /**
     * Only direct children of parent are searched, not deeper levels. The first instance of the
     * type wins, and a missing one fails the test.
     */
    private static Fragment child(Fragment parent, Class<? extends Fragment> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments())
            if (type.isInstance(f)) return f;
        throw new AssertionError("no " + type.getSimpleName());
    }
}
