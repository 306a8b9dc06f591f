/*
 * Signs in through LoginActivity1 with a phone and the SMS code the server recorded, or with
 * WeChat, and checks a forced log-out from the chat service. Each test starts logged out. The
 * After method clears the WeChat sign-in code and the session, so the tests do not depend on their
 * order. Failing cases are checked through the toast and by the session staying logged out.
 */
package jalsatro.chinahxmedia.com.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.tencent.TIMManager;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;


import jalsatro.chinahxmedia.com.App;
import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.TestServer;
import jalsatro.chinahxmedia.com.ui.view.activity.LoginActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.LoginActivity1;
import jalsatro.chinahxmedia.com.ui.view.activity.SettingActivity;
import server.ServerStandIn;

import static jalsatro.chinahxmedia.com.account.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Signing in from the Mine tab with phone and SMS code, or with WeChat; a forced log-out opens the login again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginTest {

    @After
    public void signOut() {
        // The WeChat code is set per test; clearing it keeps a later test from signing in with it.
        WXAPIFactory.setSignInCode(null);
        prefs().logout();
    }

    @Test
    public void mineTabSignsInWithPhoneAndCode() {
        ServerStandIn server = TestServer.start();
        prefs().logout();
        Fragment mine = tab(9);
        // With nobody signed in, the avatar on the Mine tab starts the login screen.
        mine.getView().findViewById(R.id.user_avatar).performClick();
        LoginActivity1 login = open(LoginActivity1.class, started(mine.getActivity(), LoginActivity1.class));
        type(login, R.id.login_account_edit, "13800138001");
        click(login, R.id.login_code_send);
        // The code is read from the server only after the sent toast appears, by which time it has
        // been recorded.
        TestServer.waitFor(() -> "验证码已发送".equals(toast()));
        type(login, R.id.login_code_edit, server.codeSentTo("13800138001"));
        click(login, R.id.login_action);
        TestServer.waitFor(login::isFinishing);
        assertTrue(prefs().isLoggedIn());
        assertEquals("13800138001", prefs().getUserPhone());
        // The default nickname on the Mine tab ends with the phone's last four digits, 8001 here.
        assertEquals("用户8001", ((TextView) mine.getView().findViewById(R.id.user_name_show)).getText().toString());
    }

    @Test
    public void refusesWrongPhoneEmptyCodeAndWrongCode() {
        ServerStandIn server = TestServer.start();
        prefs().logout();
        LoginActivity1 login = open(LoginActivity1.class, new Intent(App.getAppContext(), LoginActivity1.class));
        // A seven-digit number is refused before any request, so the server holds no code for it.
        type(login, R.id.login_account_edit, "1380013");
        click(login, R.id.login_code_send);
        assertEquals("请输入正确的手机号", toast());
        assertEquals(null, server.codeSentTo("1380013"));

        type(login, R.id.login_account_edit, "13800138002");
        // Logging in with no code typed is refused locally with a toast.
        click(login, R.id.login_action);
        assertEquals("请输入密码", toast());

        click(login, R.id.login_code_send);
        TestServer.waitFor(() -> server.codeSentTo("13800138002") != null);
        // A leading x makes the code wrong while the rest of it stays the code that was sent.
        type(login, R.id.login_code_edit, "x" + server.codeSentTo("13800138002"));
        click(login, R.id.login_action);
        // The request shows a progress dialog, and the toast is read only after that dialog
        // closes.
        TestServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("验证码错误", toast());
        assertFalse(prefs().isLoggedIn());
        assertFalse(login.isFinishing());
    }

    @Test
    public void weixinSignsIn() {
        TestServer.start();
        prefs().logout();
        LoginActivity1 login = open(LoginActivity1.class, new Intent(App.getAppContext(), LoginActivity1.class));
        // This must be set before the click that starts the WeChat sign-in.
        WXAPIFactory.setSignInCode("wxcode1");
        click(login, R.id.login_weixin);
        TestServer.waitFor(login::isFinishing);
        assertTrue(prefs().isLoggedIn());
        // An account signed in by WeChat gets a name starting with the WeChat-user prefix.
        assertTrue(prefs().getUserName().startsWith("微信用户"));
    }

    @Test
    public void forcedLogoutSignsOutAndOpensTheLogin() {
        login("13800138003");
        SettingActivity setting = open(SettingActivity.class, new Intent(App.getAppContext(), SettingActivity.class));
        TestServer.waitFor(() -> TIMManager.getInstance().getLoginUser() != null); // signed in to the chat service too
        // Going offline makes SettingActivity show an alert, whose positive button ends the
        // session.
        TIMManager.getInstance().forceOffline();
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(prefs().isLoggedIn());
        // The confirmation starts the older LoginActivity, which in turn is expected to start
        // LoginActivity1.
        LoginActivity old = open(LoginActivity.class, started(setting, LoginActivity.class));
        started(old, LoginActivity1.class);
    }
}
