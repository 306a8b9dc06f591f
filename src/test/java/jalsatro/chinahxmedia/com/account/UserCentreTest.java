/*
 * Drives the user centre through the shared AccountSteps helpers. Each test first sets the sign-in
 * state with prefs().logout() or login, then opens a tab fragment with tab. It clicks that
 * fragment's views and checks one of three results: the activity started next, the dialog that
 * appears, or the preferences the click changed.
 */
package jalsatro.chinahxmedia.com.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.TestServer;
import jalsatro.chinahxmedia.com.ui.view.activity.HistoryMessageActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.MyTwoDimenCodeActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.SettingActivity;

import static jalsatro.chinahxmedia.com.account.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine centre (UserFragment) and the personal tab: their entries, the avatar upload, the share and the log-out. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserCentreTest {

    @Test
    public void numericOnClickIdReachesItsHandler() {
        // Signing out comes before the tab is built, so the logout row starts hidden. The login at
        // the end then shows the same fragment updating that row while it stays open.
        prefs().logout();
        Fragment mine = tab(9);
        assertEquals(View.GONE, mine.getView().findViewById(R.id.logout).getVisibility()); // signed out
        // Pins the resource value of the id that the click list names, so a changed value fails
        // here. The click below then proves the handler wired to that id still runs.
        assertEquals(2131689993, R.id.personal_setting); // as UserFragment's @OnClick list names it
        click(mine.getView().findViewById(R.id.personal_setting));
        started(mine.getActivity(), SettingActivity.class);
        click(mine.getView().findViewById(R.id.our_two_dimen_code));
        // The started intent is also opened, so the code screen runs its own setup with the intent
        // the centre built.
        open(MyTwoDimenCodeActivity.class, started(mine.getActivity(), MyTwoDimenCodeActivity.class));
        click(mine.getView().findViewById(R.id.message));
        started(mine.getActivity(), HistoryMessageActivity.class);
        // Signing in while the fragment is shown must turn the logout row visible without
        // reopening the tab.
        login("13600136003");
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.logout).getVisibility());
    }

    @Test
    public void avatarFromTheGalleryIsCroppedAndUploaded() {
        login("13600136001");
        // Kept so the end can show that the upload replaced the stored avatar address rather than
        // leaving it.
        String before = prefs().getUserHeadpic();
        Fragment personal = tab(10);
        Activity main = personal.getActivity();
        click(personal.getView().findViewById(R.id.user_avatar));
        // The avatar click shows a chooser dialog; its gallery entry starts a pick intent.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.photo_select_dialog_gallery));
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Returning a content address as the pick result makes the app start a crop intent for it.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        Intent crop = shadowOf(main).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop result carries the cropped image as a 32 by 32 bitmap under "data". The upload
        // answers on other threads, so the test waits for the success toast.
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888)));
        TestServer.waitFor(() -> "头像上传成功".equals(toast()));
        assertTrue(prefs().getUserHeadpic().contains("/head/"));
        assertFalse(prefs().getUserHeadpic().equals(before));
    }

    @Test
    public void personalTabSharesTheAppAndLogsOut() {
        login("13600136002");
        Fragment personal = tab(10);
        // For 13600136002 the shown name is 用户6002, ending in the number's last four digits.
        assertEquals("用户6002", ((TextView) personal.getView().findViewById(R.id.user_name_show)).getText().toString());
        click(personal.getView().findViewById(R.id.personal_invite_friends));
        // The share dialog's weixin icon starts a chooser whose wrapped intent carries the share
        // text and the download address.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.share_weixin_icon));
        Intent share = shadowOf(personal.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .startsWith("让信任链接一切\nhttp://a.app.qq.com/"));

        click(personal.getView().findViewById(R.id.logout));
        // Logging out asks for confirmation; only the positive button signs out. After that the
        // name field falls back to the click_login string.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(prefs().isLoggedIn());
        assertEquals(personal.getString(R.string.click_login),
                ((TextView) personal.getView().findViewById(R.id.user_name_show)).getText().toString());
    }
}
