/*
 * Opens the main screen on the market tab, gathers the indicator's ClipPagerTitleViews, and checks
 * that the drawn box sits under the title of the current page. It runs three times: at start,
 * after the pager moves, and after the last title is clicked. The box position is found by drawing
 * the indicator into a bitmap and averaging the x of every pixel in colorPrimaryDark, which is why
 * the test runs in native graphics mode.
 */
package jalsatro.chinahxmedia.com.lib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.TestServer;
import jalsatro.chinahxmedia.com.ui.view.activity.MainActivity;
import jalsatro.chinahxmedia.com.view.indicator.MagicIndicator;
import jalsatro.chinahxmedia.com.view.indicator.commonnavigator.titles.ClipPagerTitleView;

import static jalsatro.chinahxmedia.com.TestServer.waitFor;
import static org.junit.Assert.assertEquals;

/** The tab row of the currencies (行情 tab): its box follows the pager, and a title moves the pager. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IndicatorTest {

    /**
     * Depth-first walk in child order, so titles come out left to right as laid out and index i
     * matches pager page i.
     */
    private static void titles(View v, List<View> out) {
        if (v instanceof ClipPagerTitleView) out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) titles(((ViewGroup) v).getChildAt(i), out);
    }

    /** The x at the middle of the box the indicator draws. */
    private static int boxCentre(MagicIndicator indicator) {
        Bitmap bitmap = Bitmap.createBitmap(indicator.getWidth(), indicator.getHeight(), Bitmap.Config.ARGB_8888);
        indicator.draw(new Canvas(bitmap));
        int fill = ContextCompat.getColor(indicator.getContext(), R.color.colorPrimaryDark);
        long sum = 0;
        int n = 0;
        for (int x = 0; x < bitmap.getWidth(); x++)
            for (int y = 0; y < bitmap.getHeight(); y++)
                if (bitmap.getPixel(x, y) == fill) {
                    sum += x;
                    n++;
                }
        // The mean x of all box-coloured pixels, or -1 when nothing has that colour yet.
        return n == 0 ? -1 : (int) (sum / n);
    }

    private static boolean boxUnder(MagicIndicator indicator, View title) {
        int[] at = new int[2];
        int[] titleAt = new int[2];
        indicator.getLocationInWindow(at);
        title.getLocationInWindow(titleAt);
        // Both positions are in the indicator's own coordinates, and a 2 px tolerance absorbs
        // rounding; for example, a title at window x 120 with width 80 under an indicator at 0
        // needs a box centre within 2 of 160.
        return Math.abs(boxCentre(indicator) - (titleAt[0] - at[0] + title.getWidth() / 2)) <= 2;
    }

    @Test
    public void boxFollowsThePagerAndATitleMovesIt() {
        TestServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.main_tab_bar)).check(3);
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("tab2") != null);
        View market = ((Fragment) main.getSupportFragmentManager().findFragmentByTag("tab2")).getView();
        ViewPager pager = (ViewPager) market.findViewById(R.id.market_pager);
        MagicIndicator indicator = (MagicIndicator) market.findViewById(R.id.market_subjects_indicator);
        List<View> titles = new ArrayList<>();
        waitFor(() -> {
            titles.clear();
            titles(indicator, titles);
            // Waits for more than two titles and a laid-out last title, since a zero width would
            // put the expected centre at the title's left edge.
            return titles.size() > 2 && titles.get(titles.size() - 1).getWidth() > 0;
        });
        int last = titles.size() - 1;
        assertEquals(titles.size(), pager.getAdapter().getCount());
        waitFor(() -> boxUnder(indicator, titles.get(0)));

        // Setting the page without smooth scroll lets the box be checked against the new title
        // without waiting out an animation.
        pager.setCurrentItem(1, false);
        waitFor(() -> boxUnder(indicator, titles.get(1)));

        titles.get(last).performClick();
        // The title click must switch the pager at once, since this assertion runs without
        // waiting.
        assertEquals(last, pager.getCurrentItem());
        waitFor(() -> boxUnder(indicator, titles.get(last)));
    }
}
