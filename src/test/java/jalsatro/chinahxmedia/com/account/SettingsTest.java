/*
 * Walks through the settings screen opened from the Mine tab: clearing the cache, the about,
 * disclaimer and font pages, sharing, logging out, and sending feedback to the server. Dialogs are
 * answered with confirm, which clicks the positive button of the latest dialog, so it must follow
 * the click that opens that dialog. Results are read from the cache size label, an RxManager
 * event, the default preferences and the feedback the server stored.
 */
package jalsatro.chinahxmedia.com.account;

import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import jalsatro.chinahxmedia.com.App;
import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.TestServer;
import jalsatro.chinahxmedia.com.base.RxManager;
import jalsatro.chinahxmedia.com.ui.view.activity.DisclaimerActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.FeedbackActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.FontSettingActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.SettingActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.SimpleHtmlActivity;
import server.ServerStandIn;

import static jalsatro.chinahxmedia.com.account.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The settings from the Mine centre (cache, pages, font size, share, log-out) and the feedback. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {

    private static SettingActivity settings() {
        Fragment mine = tab(9);
        click(mine.getView().findViewById(R.id.personal_setting));
        return open(SettingActivity.class, started(mine.getActivity(), SettingActivity.class));
    }

    private static void confirm() {
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void settingsClearTheCacheSetTheFontAndLogOut() throws IOException {
        login("13400134001");
        // A 4096-byte file in the cache directory makes the shown size non-zero, so clearing
        // visibly changes it.
        try (FileOutputStream out = new FileOutputStream(new File(App.getAppContext().getCacheDir(), "pic.tmp"))) {
            out.write(new byte[4096]);
        }
        SettingActivity s = settings();
        TextView size = (TextView) s.findViewById(R.id.setting_total_cache_size);
        String before = size.getText().toString();
        AtomicBoolean reload = new AtomicBoolean();
        // Subscribes to the cache_clear event to check that clearing the cache posts it.
        new RxManager().on("cache_clear", o -> reload.set(true));
        click(s, R.id.setting_clear_cache);
        confirm();
        TestServer.waitFor(() -> "缓存清除成功".equals(toast()));
        assertFalse(before.equals(size.getText().toString()));
        assertTrue(reload.get());

        click(s, R.id.setting_about_us);
        started(s, SimpleHtmlActivity.class);
        click(s, R.id.setting_disclaimer);
        open(DisclaimerActivity.class, started(s, DisclaimerActivity.class));
        click(s, R.id.setting_font);
        FontSettingActivity font = open(FontSettingActivity.class, started(s, FontSettingActivity.class));
        ((RadioGroup) font.findViewById(R.id.font_setting_group)).getChildAt(3).performClick();
        // Child 3 of the font group sets text_size to 150; the 110 is only the fallback used if
        // the key is absent.
        assertEquals(150, PreferenceManager.getDefaultSharedPreferences(App.getAppContext()).getInt("text_size", 110));
        click(s, R.id.setting_share_app);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The share dialog is closed so that the next dialog opened is the log-out confirmation.
        ShadowDialog.getLatestDialog().dismiss();

        click(s, R.id.logout);
        confirm();
        assertFalse(prefs().isLoggedIn());
        // After logging out, the log-out entry is hidden.
        assertEquals(View.GONE, s.findViewById(R.id.logout).getVisibility());
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() {
        ServerStandIn server = TestServer.start();
        prefs().logout();
        SettingActivity s = settings();
        click(s, R.id.setting_feed_back);
        FeedbackActivity feedback = open(FeedbackActivity.class, started(s, FeedbackActivity.class));
        // Submitting empty text is refused with a toast.
        click(feedback, R.id.feedback_submit);
        assertEquals("请输入您宝贵意见", toast());
        type(feedback, R.id.feedback_edit, "行情页希望增加夜间模式");
        click(feedback, R.id.feedback_submit);
        TestServer.waitFor(feedback::isFinishing);
        assertEquals("反馈成功", toast());
        List<String[]> stored = server.feedback();
        // The server keeps each feedback as a string array, and element 1 of the last one is the
        // text typed.
        assertEquals("行情页希望增加夜间模式", stored.get(stored.size() - 1)[1]);
    }
}
