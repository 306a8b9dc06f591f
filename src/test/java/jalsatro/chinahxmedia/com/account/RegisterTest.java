/*
 * Drives registration through the UI against the test server. secondStep fills step 1 and moves on
 * to step 2, and password submits the two password fields with the agreement ticked. The first
 * test starts from the login screen and feeds the register screen's result back to it. It then
 * checks the stored user, and that the IM account store holds something other than the
 * 16-character MD5 of the password. The second test checks the rejections in order: no name,
 * mismatched passwords, then a wrong code.
 */
package jalsatro.chinahxmedia.com.account;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.cynovia.utils.MD5Utils;

import jalsatro.chinahxmedia.com.App;
import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.TestServer;
import jalsatro.chinahxmedia.com.ui.view.activity.LoginActivity1;
import jalsatro.chinahxmedia.com.ui.view.activity.RegisterActivity;
import jalsatro.chinahxmedia.com.ui.view.fragment.RegisterStep2ndFragment;
import server.ServerStandIn;

import static jalsatro.chinahxmedia.com.account.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registering from the login screen in two steps, then the automatic sign-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegisterTest {

    /** Fills step 1 with a code from the server, goes on to step 2 and returns it. */
    private static View secondStep(RegisterActivity reg, String name, String phone, String code) {
        // The server records each code it sends, so waiting on codeSentTo ensures the request went
        // out before the code is typed.
        ServerStandIn server = TestServer.start();
        type(reg, R.id.register_username_edit, name);
        type(reg, R.id.register_phone_edit, phone);
        click(reg, R.id.register_verify_code_send);
        TestServer.waitFor(() -> server.codeSentTo(phone) != null);
        // A null code means the one the server actually sent; any other value is typed as given,
        // to provoke a rejection.
        type(reg, R.id.register_verify_code_edit, code == null ? server.codeSentTo(phone) : code);
        click(reg, R.id.register_next);
        // Step 2 replaces step 1 in the same container, so any other fragment found there means
        // step 1 did not advance.
        Fragment step = reg.getSupportFragmentManager().findFragmentById(R.id.simple_frame_layout);
        assertTrue(step instanceof RegisterStep2ndFragment);
        return step.getView();
    }

    private static void password(View step, String pass, String confirm) {
        ((EditText) step.findViewById(R.id.register_pass_edit)).setText(pass);
        ((EditText) step.findViewById(R.id.register_pass_confirm_edit)).setText(confirm);
        ((CheckBox) step.findViewById(R.id.register_agreement_check)).setChecked(true);
        click(step.findViewById(R.id.register));
    }

    @Test
    public void registersFromTheLoginAndSignsIn() {
        TestServer.start();
        // Starting signed out lets the login screen open, and isLoggedIn later reflects only this
        // registration.
        prefs().logout();
        LoginActivity1 login = open(LoginActivity1.class, new Intent(App.getAppContext(), LoginActivity1.class));
        click(login, R.id.login_register);
        Intent register = started(login, RegisterActivity.class);
        RegisterActivity reg = open(RegisterActivity.class, register);
        password(secondStep(reg, "新用户", "13900139001", null), "secret1", "secret1");
        TestServer.waitFor(reg::isFinishing);
        // Robolectric does not pass results between activities by itself, so the register screen's
        // result code and intent are handed to the login screen by hand.
        shadowOf(login).receiveResult(register, shadowOf(reg).getResultCode(), shadowOf(reg).getResultIntent());
        assertTrue(login.isFinishing());
        assertEquals("自动登录成功", toast());
        assertTrue(prefs().isLoggedIn());
        assertEquals("新用户", prefs().getUserName());
        assertEquals("13900139001", prefs().getUserPhone());
        // The IM account is looked up under the 16-character MD5 of the phone number.
        String kept = App.getAppContext().getSharedPreferences("tc_accounts", Context.MODE_PRIVATE)
                .getString(MD5Utils.encrypt16("13900139001"), "");
        assertFalse(kept.isEmpty() || kept.contains(MD5Utils.encrypt16("secret1"))); // the IM password only as a hash
    }

    @Test
    public void refusesMissingNameMismatchedPasswordAndWrongCode() {
        TestServer.start();
        prefs().logout();
        RegisterActivity reg = open(RegisterActivity.class, new Intent(App.getAppContext(), RegisterActivity.class));
        // With nothing typed, the missing nickname must be the first thing refused.
        click(reg, R.id.register_next);
        assertEquals("请输入昵称", toast());

        View step = secondStep(reg, "错码用户", "13900139002", "000000x");
        password(step, "secret1", "secret2");
        assertEquals("两次输入的密码不一致", toast());
        password(step, "secret1", "secret1");
        TestServer.waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(prefs().isLoggedIn());
    }
}
