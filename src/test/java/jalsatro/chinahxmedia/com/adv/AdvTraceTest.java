/*
 * Exercises the advertising tab of MainActivity against TestServer. openTab starts the server and
 * the activity, checks the tab bar button and returns the tab's fragment. The tests then drive
 * that fragment through its city popup, map, earnings screen and reviews page. The helpers list
 * and open wait until a TRecyclerView shows its rows, then click a row and return the article the
 * detail screen receives. Each test calls openTab itself, so the main field always holds the
 * current test's activity.
 */
package jalsatro.chinahxmedia.com.adv;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.TextureMapView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.TestServer;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.ui.view.activity.AdvEarningsActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.InfoDetailActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.MainActivity;
import jalsatro.chinahxmedia.com.view.RadioLayout;
import jalsatro.chinahxmedia.com.view.TRecyclerView;
import jalsatro.chinahxmedia.com.view.chart.EarningsLineChart;

import static jalsatro.chinahxmedia.com.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 广告 tab: the screens' map, the earnings, the expert reviews. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdvTraceTest {

    /**
     * Set by openTab and read by the tests for started intents and popups; every openTab call
     * replaces it.
     */
    private MainActivity main;

    private Fragment openTab() {
        TestServer.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.main_tab_bar)).check(9);
        // The short idle lets the fragment transaction commit and the first requests answer before
        // the fragment is looked up.
        TestServer.idleFor(Duration.ofMillis(100));
        // The tag is one less than the checked button id, the same offset CollegeSteps.tab uses
        // (button index + 1, tag "tab" + index).
        return main.getSupportFragmentManager().findFragmentByTag("tab8");
    }

    /** Opens the item of the list at position and returns the article the app starts. */
    private Hybridity open(Activity from, RecyclerView list, int position) {
        // Clicking a child by position needs the row laid out, which list() ensures by waiting for
        // enough children before this is called.
        list.getChildAt(position).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(InfoDetailActivity.class.getName(), next.getComponent().getClassName());
        return next.getParcelableExtra("hybridity");
    }

    /** The inner list of a TRecyclerView, once it shows rows items. */
    private static RecyclerView list(View view, int rows) {
        TRecyclerView t = (TRecyclerView) view;
        RecyclerView list = t.getSwipeRecyclerView().getInnerRecyclerView();
        // The adapter count must equal rows exactly, so the data loaded neither short nor long.
        // The inner list must also hold at least rows laid-out children, or getChildAt(position)
        // would return null.
        waitFor(() -> t.getAdapter().getItemCount() == rows && list.getChildCount() >= rows);
        return list;
    }

    @Test
    public void a1CityPickedMovesTheMapToItsScreens() {
        Fragment tab = openTab();
        Fragment map = tab.getChildFragmentManager().findFragmentByTag("AdvMapFragment");
        TextureMapView mapView = (TextureMapView) ((ViewGroup) map.getView()).getChildAt(0);

        // The pull button opens a popup of cities. Its list is reached through the popup's content
        // view because it is not in the activity's view hierarchy.
        tab.getView().findViewById(R.id.adv_trace_pull).performClick();
        PopupWindow pop = shadowOf(main.getApplication()).getLatestPopupWindow();
        RecyclerView cities = (RecyclerView) pop.getContentView().findViewById(R.id.layout_adv_distribute_list);
        // Three cities are expected, with 上海 at position 1.
        waitFor(() -> cities.getChildCount() == 3);
        View shanghai = cities.getChildAt(1);
        assertEquals("上海", ((TextView) shanghai.findViewById(R.id.item_city_name)).getText().toString());
        shanghai.performClick();
        // The map's latitude dropping under 32 tells that the map has moved to the picked city.
        // Only then are the closed popup and the longitude of about 121.473 (within 0.01) checked.
        waitFor(() -> mapView.getMap().getMapStatus().target.latitude < 32);
        assertFalse(pop.isShowing());
        MapStatus status = mapView.getMap().getMapStatus();
        assertEquals(121.473, status.target.longitude, 0.01);

        // the marker of 陆家嘴 (31.2397, 121.4998) is drawn right of and above the centre
        Bitmap bitmap = Bitmap.createBitmap(mapView.getWidth(), mapView.getHeight(), Bitmap.Config.ARGB_8888);
        mapView.draw(new Canvas(bitmap));
        // Pixels per degree: a 256 pixel tile spans 360 degrees at zoom 0 and doubles with each
        // zoom level. At zoom 12 this gives 4096 * 256 / 360 ≈ 2912.7. The marker's 0.0268 degrees
        // east of centre then lands about 78 px right of centre, and its 0.0097 degrees north
        // about 28 px up.
        double scale = Math.pow(2, status.zoom) * 256 / 360.0;
        int x = (int) (mapView.getWidth() / 2 + (121.4998 - 121.473) * scale);
        int y = (int) (mapView.getHeight() / 2 - (31.2397 - 31.230) * scale);
        // The pixel at the computed spot must carry the marker's colour; a miss in position or
        // drawing fails here.
        assertEquals(Color.rgb(0xE5, 0x39, 0x35), bitmap.getPixel(x, y));
    }

    @Test
    public void a2EarningsShowTheYearsAndTheirAnalyses() {
        Fragment tab = openTab();
        tab.getView().findViewById(R.id.adv_trace_earnings).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The earnings button starts a separate activity instead of switching the tab's page.
        assertEquals(AdvEarningsActivity.class.getName(), next.getComponent().getClassName());
        // the earnings page is a screen of its own: the map stays the checked, shown page
        assertTrue(((RadioLayout) tab.getView().findViewById(R.id.adv_trace_nationwide_case)).isChecked());

        // Building the started intent into the activity runs it with the extras the tab set.
        AdvEarningsActivity earnings = Robolectric.buildActivity(AdvEarningsActivity.class, next).setup().get();
        // Two analysis rows are expected below the chart.
        RecyclerView list = list(earnings.findViewById(R.id.adv_earnings_analyze), 2);
        EarningsLineChart chart = (EarningsLineChart) earnings.findViewById(R.id.adv_earnings_chart);
        List<Float> selected = new ArrayList<>();
        // The listener records each selected value in order, so the sequence of highlights can be
        // checked.
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                selected.add(e.getVal());
            }

            @Override
            public void onNothingSelected() {
            }
        });
        // the chart holds the five years of GetShouYi: 2017's 365 last, 2013's 120 first
        waitFor(() -> {
            // The highlight is retried inside the wait because the chart has no entries until the
            // server answers. Once it has them, highlighting index 4 adds 365.
            chart.highlightValue(4, 0, true);
            return !selected.isEmpty();
        });
        // Highlighting index 0 then adds 120, so the list ends as [365, 120]: last year first,
        // then first year.
        chart.highlightValue(0, 0, true);
        assertEquals(List.of(365f, 120f), selected);

        // The first analysis row opens the detail screen with this title.
        assertEquals("户外屏幕广告收益季度分析", open(earnings, list, 0).getTitle());
    }

    @Test
    public void a3ReviewsListTheOpinionLeaders() {
        Fragment tab = openTab();
        tab.getView().findViewById(R.id.adv_trace_comment).performClick();
        // The idle lets the child fragment swap run before the checks.
        TestServer.idleFor(Duration.ofMillis(100));
        // The reviews page hides the map fragment and makes the pull button invisible, so it keeps
        // its place in the layout.
        assertEquals(View.INVISIBLE, tab.getView().findViewById(R.id.adv_trace_pull).getVisibility());
        assertTrue(tab.getChildFragmentManager().findFragmentByTag("AdvMapFragment").isHidden());
        Fragment reviews = tab.getChildFragmentManager().findFragmentByTag("ExpertReviewFragment");
        // Three reviews are expected.
        RecyclerView list = list(reviews.getView().findViewById(R.id.simple_recycler_view_ripe), 3);
        View first = list.getChildAt(0);
        assertEquals("专栏", ((TextView) first.findViewById(R.id.item_expert_review_name)).getText().toString());
        // The start is read from main because the reviews fragment launches from the main
        // activity.
        assertEquals("李明：区块链的价值在于信任成本", open(main, list, 0).getTitle());

        // back on the map page: the same map again, with its city button
        tab.getView().findViewById(R.id.adv_trace_nationwide_case).performClick();
        TestServer.idleFor(Duration.ofMillis(100));
        // Switching back hides the reviews fragment rather than removing it, and shows the map
        // fragment and the pull button again.
        assertTrue(reviews.isHidden());
        assertFalse(tab.getChildFragmentManager().findFragmentByTag("AdvMapFragment").isHidden());
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.adv_trace_pull).getVisibility());
    }
}
