/*
 * Runs the two-step password change: PassRetakeActivity first verifies the SMS code sent to the
 * signed-in phone, then takes the new password twice. verify and newPassword perform these two
 * steps. verify must run first, since the password fields only exist once the code step is passed.
 * Failures are checked through toasts and by the activity staying open.
 */
package jalsatro.chinahxmedia.com.account;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import jalsatro.chinahxmedia.com.App;
import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.TestServer;
import jalsatro.chinahxmedia.com.ui.view.activity.PassRetakeActivity;
import server.ServerStandIn;

import static jalsatro.chinahxmedia.com.account.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Changing the password from the personal tab: the phone's SMS code, then the new password. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PassRetakeTest {

    /** Sends the code to the prefilled phone, types the code given (or the one sent) and goes to step 2. */
    private static void verify(PassRetakeActivity retake, String phone, boolean rightCode) {
        // Starts the server whose recorded code is read below.
        ServerStandIn server = TestServer.start();
        // The phone field is expected to be prefilled with the signed-in number.
        assertEquals(phone, ((EditText) retake.findViewById(R.id.retake_pass_phone_edit)).getText().toString());
        click(retake, R.id.retake_pass_verify_code_send);
        TestServer.waitFor(() -> "验证码发送成功".equals(toast()));
        // With rightCode false, an x prefix spoils the code, so the text typed is x followed by
        // the code that was sent.
        type(retake, R.id.retake_pass_verify_code_edit, (rightCode ? "" : "x") + server.codeSentTo(phone));
        click(retake, R.id.verify);
    }

    private static void newPassword(PassRetakeActivity retake, String pass, String confirm) {
        type(retake, R.id.retake_pass_edit, pass);
        type(retake, R.id.retake_pass_confirm_edit, confirm);
        click(retake, R.id.complete);
    }

    @Test
    public void changesThePasswordAfterTheSmsCode() {
        ServerStandIn server = TestServer.start();
        login("13700137001");
        Fragment personal = tab(10);
        click(personal.getView().findViewById(R.id.personal_password));
        PassRetakeActivity retake = open(PassRetakeActivity.class, started(personal.getActivity(), PassRetakeActivity.class));
        verify(retake, "13700137001", true);
        retake.onBackPressed(); // back to the code step and on again with the code sent
        click(retake, R.id.verify);
        // Step 2 is shown once the password field exists.
        TestServer.waitFor(() -> retake.findViewById(R.id.retake_pass_edit) != null);
        newPassword(retake, "newpass", "newpass");
        TestServer.waitFor(retake::isFinishing);
        assertEquals("密码修改成功", toast());
        assertEquals(null, server.codeSentTo("13700137001"));
    }

    @Test
    public void refusesEmptyCodeMismatchAndWrongCode() {
        login("13700137002");
        PassRetakeActivity retake = open(PassRetakeActivity.class, new Intent(App.getAppContext(), PassRetakeActivity.class));
        // Verifying before any code is sent is refused with a toast.
        click(retake, R.id.verify);
        assertEquals("请输入验证码", toast());
        verify(retake, "13700137002", false);
        // Passwords that differ by one letter are refused locally, before the wrong code reaches
        // the server.
        newPassword(retake, "newpass", "newpas");
        assertEquals("两次输入的密码不一致", toast());
        newPassword(retake, "newpass", "newpass");
        // Matching passwords send the spoiled code, which the server refuses while the screen
        // stays open.
        TestServer.waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(retake.isFinishing());
    }
}
