/*
 * Checks that tapping the chart of a ChartFragment, added to a bare FragmentActivity, starts
 * KLineActivity with the fragment's currency id as the "id" extra.
 */
package jalsatro.chinahxmedia.com.news;

import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.TestServer;
import jalsatro.chinahxmedia.com.ui.view.activity.KLineActivity;
import jalsatro.chinahxmedia.com.ui.view.fragment.ChartFragment;

import static org.junit.Assert.assertEquals;

/** The home chart of a currency (HomeFragment's chart pager) opens that currency's K-line under the extra KLineActivity reads. */
@RunWith(RobolectricTestRunner.class)
public class ChartFragmentTest {

    @Test
    public void chartOpensItsCurrencyKLine() {
        // The test server is started before the fragment is built and attached, so it is already
        // up for whatever the fragment loads.
        TestServer.start();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChartFragment chart = ChartFragment.newInstance("75", "比特币");
        // commitNow attaches the fragment synchronously, so getView() on the next line is not
        // null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, chart).commitNow();
        chart.getView().findViewById(R.id.home_chart).performClick();
        // started idles the looper, waits for the start and checks the screen class before the
        // extra is read. The "75" given to newInstance must come back unchanged.
        assertEquals("75", NewsSteps.started(KLineActivity.class).getStringExtra("id"));
    }
}
