/*
 * Checks the market tab against the test server. Its pager must have one page per top-level
 * category. The first header must show the symbol, a price in band and a percentage change, and
 * its time line must draw. Point news rows must carry their label and open the article, and the
 * header must open the K-line with its currency. The second test checks that pausing the main
 * screen, polling every 4 seconds, lets every RxJava thread started since the snapshot end.
 */
package jalsatro.chinahxmedia.com.market;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Set;

import jalsatro.chinahxmedia.com.App;
import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.view.chart.MarketLineChart;
import jalsatro.chinahxmedia.com.TestServer;
import jalsatro.chinahxmedia.com.assit.prefs.SettingPrefs;
import jalsatro.chinahxmedia.com.data.entity.Currency;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.ui.view.activity.InfoDetailActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.KLineActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The market tab, one page per currency category, with its quote, time line and point news. */
@RunWith(RobolectricTestRunner.class)
public class MarketTabTest {

    @After
    public void endPolling() {
        MarketSteps.end();
    }

    @Test
    public void eachCategoryShowsItsQuoteAndNewsAndOpensItsKLine() {
        MainActivity main = MarketSteps.main();
        Fragment tab = MarketSteps.tab(main, 2);
        ViewPager pager = (ViewPager) tab.getView().findViewById(R.id.market_pager);
        // Waiting for the adapter keeps getCount from being read before the pager is filled.
        TestServer.waitFor(() -> pager.getAdapter() != null);
        assertEquals(4, pager.getAdapter().getCount()); // the top-level currencies of Currence

        View header = MarketSteps.row(MarketSteps.waitText(tab.getView(), "比特币"));
        // Reading the row only after its price text is filled keeps the checks below from seeing
        // an empty quote.
        TestServer.waitFor(() -> !MarketSteps.text(header, R.id.currency_market_price_max).isEmpty());
        assertEquals("BTC", MarketSteps.text(header, R.id.currency_market_name_en));
        double price = MarketSteps.number(MarketSteps.text(header, R.id.currency_market_price_max));
        assertTrue(price > 18000 && price < 21600);
        assertTrue(MarketSteps.text(header, R.id.currency_market_vol).endsWith("%"));
        MarketLineChart line = (MarketLineChart) header.findViewById(R.id.market_kine);
        // settle lets the chart be laid out first, because createBitmap throws on a zero width or
        // height.
        MarketSteps.settle();
        // Drawing into an offscreen bitmap runs the chart's drawing code, so a failure while it
        // formats its labels fails the test.
        line.draw(new Canvas(Bitmap.createBitmap(line.getWidth(), line.getHeight(), Bitmap.Config.ARGB_8888))); // its time labels

        assertEquals("看空观点", MarketSteps.text(MarketSteps.row(MarketSteps.waitText(tab.getView(), "技术性回调")), R.id.item_market_point_label));
        MarketSteps.row(MarketSteps.waitText(tab.getView(), "比特币中线看多")).performClick();
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(InfoDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("机构资金持续流入，比特币中线看多", ((Hybridity) article.getParcelableExtra("hybridity")).getTitle());

        header.performClick();
        Intent kline = shadowOf(main).getNextStartedActivity();
        assertEquals(KLineActivity.class.getName(), kline.getComponent().getClassName());
        // The K-line receives the whole Currency as a parcelable, with the same id 75 that the
        // K-line tests use for Bitcoin.
        assertEquals(75L, (long) ((Currency) kline.getParcelableExtra("currency")).getId());
    }

    @Test
    public void pausingEndsTheRefreshAndItsThread() {
        TestServer.start();
        SettingPrefs.get(App.getAppContext()).setUpdateSpeed(4);
        Set<Thread> before = MarketSteps.rxThreads();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(App.getAppContext(), MainActivity.class)).setup();
        MarketSteps.opened(main.get());
        MarketSteps.tab(main.get(), 2);
        // Passes once any thread missing from the snapshot is alive, that is once a page has
        // started polling.
        TestServer.waitFor(() -> !before.containsAll(MarketSteps.rxThreads())); // a page refreshes every 4 seconds
        main.pause();
        // Speed 0 keeps anything that reads the setting later from polling. The wait then needs
        // every thread started after the snapshot to be gone.
        SettingPrefs.get(App.getAppContext()).setUpdateSpeed(0);
        TestServer.waitFor(() -> before.containsAll(MarketSteps.rxThreads()));
    }
}
