/*
 * Opens the market settings from the main screen's drawer and checks that each change is written
 * to SettingPrefs at once. The warning switch turns the push service on and off, and the rate is
 * saved only when a value is typed. The speed picked on the wheel is stored, shown on the screen
 * and announced as an RxManager event. Speed and rate are reset at the end so later tests do not
 * inherit them.
 */
package jalsatro.chinahxmedia.com.market;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import cn.jpush.android.api.JPushInterface;
import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.TestServer;
import jalsatro.chinahxmedia.com.assit.prefs.SettingPrefs;
import jalsatro.chinahxmedia.com.base.RxManager;
import jalsatro.chinahxmedia.com.ui.view.activity.MarketSettingActivity;
import jalsatro.chinahxmedia.com.view.wheel.WheelPicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The market settings from the drawer: warnings, a custom rate and the refresh speed. */
@RunWith(RobolectricTestRunner.class)
public class MarketSettingTest {

    @Test
    public void settingsAreKeptAndTheNewSpeedIsAnnounced() {
        MarketSettingActivity screen = MarketSteps.fromDrawer(MarketSteps.main(), R.id.item_market_setting, MarketSettingActivity.class);
        SettingPrefs prefs = SettingPrefs.get(screen);

        View warning = screen.findViewById(R.id.market_setting_warning_checker);
        warning.performClick();
        // Each click flips both the preference and whether push is stopped, so the two are checked
        // together.
        assertTrue(prefs.isWarning() && !JPushInterface.isPushStopped(screen));
        warning.performClick();
        assertTrue(!prefs.isWarning() && JPushInterface.isPushStopped(screen));

        screen.findViewById(R.id.market_currency_exchange_save).performClick(); // nothing typed: nothing kept
        assertEquals(0, prefs.getExchangeRatio(), 0);
        MarketSteps.settle();
        ((EditText) screen.findViewById(R.id.market_exchange_rate_edit)).setText("7.1");
        screen.findViewById(R.id.market_currency_exchange_save).performClick();
        assertEquals(7.1, prefs.getExchangeRatio(), 0);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        MarketSteps.settle(); // the next click counts only after this one is done

        boolean[] announced = {false};
        // The listener is registered before the dialog opens, so an announcement that arrives
        // later is still caught.
        new RxManager().on("market_update_speed_change", o -> announced[0] = true);
        screen.findViewById(R.id.market_date_update_speed_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelPicker wheel = (WheelPicker) dialog.findViewById(R.id.dialog_market_setting_wheel);
        assertEquals(Arrays.asList("关闭", "4秒", "8秒", "12秒", "16秒", "20秒", "30秒", "40秒", "50秒", "1分钟"), wheel.getItems());
        MarketSteps.settle();
        // Index 2 is 8秒, so setUpdateSpeed receives 8, the seconds of that item.
        turn(wheel, 2); // 关闭, 4秒, 8秒
        dialog.findViewById(R.id.dialog_market_setting_confirm).performClick();
        assertEquals(8, prefs.getUpdateSpeed());
        assertEquals("8秒", MarketSteps.text(screen.getWindow().getDecorView(), R.id.market_date_update_speed_text));
        assertFalse(dialog.isShowing());
        TestServer.waitFor(() -> announced[0]);

        prefs.setUpdateSpeed(0); // screens still open stop polling
        new RxManager().post("market_update_speed_change", null);
        prefs.setExchangeRatio(0);
    }

    /** Drags the wheel up by the given number of rows, slowly, and lets it settle. */
    private static void turn(WheelPicker wheel, int rows) {
        // The wheel is taken to show five rows, so one row is a fifth of its height. The drag
        // starts 3 rows down and ends rows higher.
        float row = wheel.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 3 * row, 0));
        for (int i = 1; i <= 10; i++)
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, MotionEvent.ACTION_MOVE, 10, 3 * row - rows * row * i / 10, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, 3 * row - rows * row, 0));
        // The idle second lets the wheel's scroll run out, and computeScroll then applies the
        // final offset before the position is read.
        TestServer.idleFor(Duration.ofSeconds(1));
        wheel.computeScroll();
        assertEquals(rows, wheel.getCurrentItemPosition());
    }
}
