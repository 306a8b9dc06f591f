/*
 * Checks the ranking list in two places. In the home page's ranking section, tapping the price
 * header twice reorders the four rows one way and then the reverse way. RankingActivity, opened
 * from the find tab, must finish when its back button is pressed. names joins the rows' names with
 * commas and is given the order seen before a click, so it waits for the list to actually change.
 */
package jalsatro.chinahxmedia.com.market;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.TestServer;
import jalsatro.chinahxmedia.com.ui.view.activity.MainActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.RankingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The ranking on the home page's third tab, each column sorting one way and then the other, and its own screen. */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    @After
    public void endPolling() {
        MarketSteps.end();
    }

    @Test
    public void rankingSortsByValueThenPriceBothWays() {
        View home = MarketSteps.tab(MarketSteps.main(), 1).getView();
        home.findViewById(R.id.home_tab_ranking).performClick();
        RecyclerView list = (RecyclerView) home.findViewById(R.id.rv_ranking);
        assertEquals("比特币 BTC,以太坊 ETH,瑞波币 XRP,莱特币 LTC", names(list, null));

        home.findViewById(R.id.tv_price).performClick();
        // The second click gives the first order reversed: BTC, ETH, LTC, XRP becomes XRP, LTC,
        // ETH, BTC.
        assertEquals("比特币 BTC,以太坊 ETH,莱特币 LTC,瑞波币 XRP", names(list, "比特币 BTC,以太坊 ETH,瑞波币 XRP,莱特币 LTC"));
        home.findViewById(R.id.tv_price).performClick();
        assertEquals("瑞波币 XRP,莱特币 LTC,以太坊 ETH,比特币 BTC", names(list, "比特币 BTC,以太坊 ETH,莱特币 LTC,瑞波币 XRP"));
    }

    @Test
    public void findTabOpensTheRankingScreen() {
        MainActivity main = MarketSteps.main();
        // Tab index 7 checks radio id 8; that fragment holds the button that opens the ranking
        // screen.
        MarketSteps.tab(main, 7).getView().findViewById(R.id.ib_find_top).performClick();
        RankingActivity ranking = MarketSteps.next(main, RankingActivity.class);
        assertEquals("比特币 BTC,以太坊 ETH,瑞波币 XRP,莱特币 LTC", names((RecyclerView) ranking.findViewById(R.id.rv_ranking), null));
        ranking.findViewById(R.id.ib_find_back).performClick();
        assertTrue(ranking.isFinishing());
    }

    /** The names the list shows, once they differ from before. */
    private static String names(RecyclerView list, String before) {
        String[] now = new String[1];
        TestServer.waitFor(() -> {
            MarketSteps.settle();
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < list.getChildCount(); i++)
                b.append(i == 0 ? "" : ",").append(MarketSteps.text(list.getChildAt(i), R.id.digiccy_name));
            now[0] = b.toString();
            // All four rows must be laid out, so a half-filled list never counts; with before
            // null, any full reading passes.
            return list.getChildCount() == 4 && !now[0].equals(before);
        });
        return now[0];
    }
}
