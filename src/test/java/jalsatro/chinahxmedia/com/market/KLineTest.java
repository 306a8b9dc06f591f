/*
 * Checks the K-line screens against the test server. The first test reaches KLineActivity through
 * the market tab's jump button and checks the title, the price band and the high label. It also
 * checks that the newest candle's data and its MA10 are filled, and that the full-screen tab
 * requests landscape. The second test compares the RxJava new-thread threads alive before opening
 * a screen polling every 4 seconds with those alive after pausing it. The third opens
 * KLineActivity1 with a Currency parsed from JSON and checks that its chat button opens that
 * currency's room.
 */
package jalsatro.chinahxmedia.com.market;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Set;

import jalsatro.chinahxmedia.com.App;
import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.TestServer;
import jalsatro.chinahxmedia.com.assit.prefs.SettingPrefs;
import jalsatro.chinahxmedia.com.data.entity.Currency;
import jalsatro.chinahxmedia.com.ui.view.activity.ChatRoomActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.KLineActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.KLineActivity1;
import jalsatro.chinahxmedia.com.ui.view.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The K-line of a currency, opened from the market tab, which hands over the currency itself. */
@RunWith(RobolectricTestRunner.class)
public class KLineTest {

    @After
    public void endPolling() {
        MarketSteps.end();
    }

    @Test
    public void theMarketTabsCurrencyShowsItsQuoteAndCandles() {
        MainActivity main = MarketSteps.main();
        View tab = MarketSteps.tab(main, 2).getView();
        // Waiting for the pager adapter lets the categories load before the jump button is
        // clicked.
        TestServer.waitFor(() -> ((ViewPager) tab.findViewById(R.id.market_pager)).getAdapter() != null);
        tab.findViewById(R.id.btn_jump_inner_page).performClick();
        KLineActivity kline = MarketSteps.next(main, KLineActivity.class);
        View screen = kline.getWindow().getDecorView();

        TestServer.waitFor(() -> MarketSteps.text(screen, R.id.tv_title).equals("比特币"));
        double price = MarketSteps.number(MarketSteps.text(screen, R.id.price_new));
        // 18000 to 21600 is roughly ±9% around the 19830 checked in the other market tests.
        assertTrue(price > 18000 && price < 21600);
        assertTrue(MarketSteps.text(screen, R.id.price_high).startsWith("高: "));
        // the first time type's candles: the newest one is picked out under the tabs
        TestServer.waitFor(() -> !MarketSteps.text(screen, R.id.kline_data).isEmpty());
        assertTrue(MarketSteps.text(screen, R.id.kline_ma10).length() > 0);

        kline.findViewById(R.id.kline_indicator_tab_full).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, kline.getRequestedOrientation());
    }

    @Test
    public void pausingEndsTheRefreshAndItsThread() {
        TestServer.start();
        // The speed is set and the thread snapshot taken before the screen is built, so only
        // threads the screen starts count as new.
        SettingPrefs.get(App.getAppContext()).setUpdateSpeed(4);
        Set<Thread> before = MarketSteps.rxThreads();
        ActivityController<KLineActivity> kline = Robolectric.buildActivity(KLineActivity.class,
                new Intent(App.getAppContext(), KLineActivity.class).putExtra("id", "75")).setup();
        MarketSteps.opened(kline.get());
        // This holds only if at least one thread alive now was absent from the snapshot.
        assertFalse(before.containsAll(MarketSteps.rxThreads())); // a refresh every 4 seconds
        kline.pause();
        // Speed 0 keeps anything that reads the setting later from polling. The wait then passes
        // once every thread started after the snapshot has ended.
        SettingPrefs.get(App.getAppContext()).setUpdateSpeed(0);
        TestServer.waitFor(() -> before.containsAll(MarketSteps.rxThreads()));
    }

    @Test
    public void olderCopyShowsTheCurrencyAndOpensItsChatRoom() {
        TestServer.start();
        // Only id, name, st and chatid are set: name becomes the title and chatid the room_id
        // extra checked below.
        Currency btc = new Gson().fromJson("{\"id\":75,\"name\":\"比特币\",\"st\":\"BTC\",\"chatid\":\"coin_btc\"}", Currency.class);
        KLineActivity1 kline = MarketSteps.opened(Robolectric.buildActivity(KLineActivity1.class,
                new Intent(App.getAppContext(), KLineActivity1.class).putExtra("currency", btc)).setup().get());
        View screen = kline.getWindow().getDecorView();
        assertEquals("比特币", MarketSteps.text(screen, R.id.tv_title));
        TestServer.waitFor(() -> !MarketSteps.text(screen, R.id.currency_market_price_max).isEmpty());

        kline.findViewById(R.id.kline_chat).performClick();
        Intent room = shadowOf(kline).getNextStartedActivity();
        assertEquals(ChatRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("coin_btc", room.getStringExtra("room_id"));
    }
}
