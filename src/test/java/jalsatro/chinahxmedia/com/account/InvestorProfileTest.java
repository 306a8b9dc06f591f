/*
 * Drives the investor detail screens opened from the main screen's drawer header, for a personal
 * and a company account signed in through login. Each edit screen is opened from the Intent its
 * parent started. Its result is handed back with receiveResult because Robolectric does not return
 * activity results by itself, and the parent's fields are then read again. The company test also
 * reads the codes the server recorded for each e-mail address, so TestServer.start must run before
 * any code is sent.
 */
package jalsatro.chinahxmedia.com.account;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.TestServer;
import jalsatro.chinahxmedia.com.ui.view.activity.CompanyUserActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.EditUserInfoActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.EmailBindActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.PersonalUserActivity;
import server.ServerStandIn;

import static jalsatro.chinahxmedia.com.account.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The investor's details from the drawer's login header, edited field by field, and the e-mail binding. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InvestorProfileTest {

    /** The drawer of the main screen: its login header opens the investor's details. */
    private static Fragment drawer() {
        // Tab 0 is only used to reach the main activity that hosts the drawer fragment.
        Activity main = tab(0).getActivity();
        Fragment drawer = ((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager()
                .findFragmentById(R.id.main_drawer_content);
        // Clicking the avatar in the drawer starts PersonalUserActivity; callers read that Intent
        // from the returned fragment's activity.
        click(drawer.getView().findViewById(R.id.user_avatar));
        return drawer;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void personalInvestorEditsTheRealName() {
        login("13300133002");
        Fragment drawer = drawer();
        PersonalUserActivity details = open(PersonalUserActivity.class, started(drawer.getActivity(), PersonalUserActivity.class));
        // Row 1 of the rows container is the real-name row, as the last assertion checks that its
        // text ends with the new name.
        click(((ViewGroup) details.findViewById(R.id.personal_user_rows)).getChildAt(1));
        Intent editIntent = started(details, EditUserInfoActivity.class);
        EditUserInfoActivity edit = open(EditUserInfoActivity.class, editIntent);
        // Confirming with the field empty is refused with a toast, and the screen stays open.
        click(edit, R.id.user_info_edit_confirm);
        assertEquals("请输入您要修改的信息", toast());
        type(edit, R.id.user_info_edit, "张三");
        click(edit, R.id.user_info_edit_confirm);
        TestServer.waitFor(edit::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // The drawer header already shows the new name before any result is delivered, so the
        // change reaches it without the activity result.
        assertEquals("张三", ((TextView) drawer.getView().findViewById(R.id.login_tip)).getText().toString());
        // Delivers the edit screen's result by hand, which makes the details screen show the new
        // name in row 1.
        shadowOf(details).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertTrue(((TextView) ((ViewGroup) details.findViewById(R.id.personal_user_rows)).getChildAt(1))
                .getText().toString().endsWith("张三"));
    }

    @Test
    public void companyInvestorValidatesItsEmailAndBindsANewOne() {
        ServerStandIn server = TestServer.start();
        login("13300133001");
        Fragment drawer = drawer();
        Activity personal = open(PersonalUserActivity.class, started(drawer.getActivity(), PersonalUserActivity.class));
        CompanyUserActivity company = open(CompanyUserActivity.class, started(personal, CompanyUserActivity.class));
        assertEquals("链信资本有限公司", text(company, R.id.company_user_name));
        assertEquals("ir@lianxin.example", text(company, R.id.company_user_email));

        // In the first round, the address already bound must be verified with a code sent to it
        // before a new address can be entered.
        click(company, R.id.edit_company_email_action);
        Intent emailIntent = started(company, EmailBindActivity.class);
        EmailBindActivity email = open(EmailBindActivity.class, emailIntent);
        // Verifying with no code typed is refused with a toast.
        click(email, R.id.verify);
        assertEquals("请输入验证码", toast());
        click(email, R.id.email_code_send);
        TestServer.waitFor(() -> server.codeSentTo("ir@lianxin.example") != null);
        type(email, R.id.email_code_edit, server.codeSentTo("ir@lianxin.example"));
        click(email, R.id.verify);
        TestServer.waitFor(() -> "邮箱验证成功".equals(toast()));

        // In the second round, the code sent to the new address binds it and closes the screen.
        type(email, R.id.email_edit, "new@lianxin.example");
        click(email, R.id.email_code_send);
        TestServer.waitFor(() -> server.codeSentTo("new@lianxin.example") != null);
        type(email, R.id.email_code_edit, server.codeSentTo("new@lianxin.example"));
        click(email, R.id.verify);
        TestServer.waitFor(email::isFinishing);
        assertEquals("邮箱绑定成功", toast());
        shadowOf(company).receiveResult(emailIntent, Activity.RESULT_OK, shadowOf(email).getResultIntent());
        assertEquals("new@lianxin.example", text(company, R.id.company_user_email));
        // The new address is saved to the preferences as well as shown.
        assertEquals("new@lianxin.example", prefs().getUserEmail());

        click(company, R.id.edit_company_code_action); // the credit code
        Intent codeIntent = started(company, EditUserInfoActivity.class);
        EditUserInfoActivity code = open(EditUserInfoActivity.class, codeIntent);
        type(code, R.id.user_info_edit, "91110000MA01WXYZ34");
        click(code, R.id.user_info_edit_confirm);
        TestServer.waitFor(code::isFinishing);
        // The result is delivered by hand, as for the e-mail, after which the company screen shows
        // the new code.
        shadowOf(company).receiveResult(codeIntent, Activity.RESULT_OK, shadowOf(code).getResultIntent());
        assertEquals("91110000MA01WXYZ34", text(company, R.id.company_user_code));
    }
}
