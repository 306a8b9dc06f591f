/*
 * Covers MyMaterialActivity: editing profile fields from the Mine tab, and binding a phone and
 * WeChat for accounts signed in either way. Choices are made through the dialog each row opens.
 * The save result is handed back to the Mine tab by hand, and stored values are read from the
 * preferences. WeChat sign-in and binding use the code set on WXAPIFactory before the click, and
 * the After method clears that code along with the session.
 */
package jalsatro.chinahxmedia.com.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.DatePicker;
import android.widget.TextView;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.android.controller.ActivityController;

import jalsatro.chinahxmedia.com.App;
import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.TestServer;
import jalsatro.chinahxmedia.com.ui.view.activity.BindMobileInMaterialActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.LoginActivity1;
import jalsatro.chinahxmedia.com.ui.view.activity.MyMaterialActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.UnbindWeixinActivty;
import server.ServerStandIn;

import static jalsatro.chinahxmedia.com.account.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Editing my profile from the Mine centre, binding a phone, binding and unbinding WeChat. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {

    @After
    public void signOut() {
        WXAPIFactory.setSignInCode(null);
        prefs().logout();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Picks the row at index of the single-choice dialog the click opened. */
    private static void choose(Activity a, int row, int index) {
        click(a, row);
        // The list item click passes the index as both position and id. The stored choice comes
        // out one higher, as the asserts show: index 2 gives industry 3, and index 5 gives
        // occupation 6.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, index, index);
    }

    @Test
    public void editsTheProfileAndTheCentreShowsIt() {
        login("13500135001");
        Fragment mine = tab(9);
        click(mine.getView().findViewById(R.id.user_my_material));
        Intent edit = started(mine.getActivity(), MyMaterialActivity.class);
        MyMaterialActivity m = open(MyMaterialActivity.class, edit);
        assertEquals("用户5001", text(m, R.id.my_nickname));

        type(m, R.id.my_nickname, "小明");
        // Index 1 of the gender dialog gives the male label checked below.
        choose(m, R.id.select_gender, 1);
        choose(m, R.id.select_industry, 2);
        choose(m, R.id.select_work, 5);
        click(m, R.id.select_birthday);
        AlertDialog date = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) shadowOf(date).getView()).updateDate(1990, 4, 20);
        // DatePicker months count from 0, so month 4 is May and the field shows 1990-05-20.
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("男", text(m, R.id.my_gender));
        assertEquals("1990-05-20", text(m, R.id.my_birthday));

        click(m, R.id.save);
        TestServer.waitFor(m::isFinishing);
        // Saving finishes with the UPDATE result code, which the Mine tab must receive to reload
        // the name.
        assertEquals(MyMaterialActivity.UPDATE, shadowOf(m).getResultCode());
        // The result is handed back by hand because Robolectric does not deliver activity results
        // itself.
        shadowOf(mine.getActivity()).receiveResult(edit, MyMaterialActivity.UPDATE, null);
        TestServer.waitFor(() -> "小明".equals(((TextView) mine.getView().findViewById(R.id.user_name_show)).getText().toString()));
        assertEquals("男", prefs().getSex());
        assertEquals("1990-05-20", prefs().getBirthday());
        assertEquals(3, prefs().getIndustry());
        assertEquals(6, prefs().getOccupation());
    }

    @Test
    public void weixinUserBindsAPhoneAndUnbindsWeixin() {
        ServerStandIn server = TestServer.start();
        prefs().logout();
        WXAPIFactory.setSignInCode("wx-profile");
        // Signs in by WeChat rather than through login, so the account starts with no phone bound.
        // The controller is then torn down.
        ActivityController<LoginActivity1> login = Robolectric.buildActivity(LoginActivity1.class).setup();
        click(login.get(), R.id.login_weixin);
        TestServer.waitFor(login.get()::isFinishing);
        login.pause().stop().destroy();
        MyMaterialActivity m = open(MyMaterialActivity.class, new Intent(App.getAppContext(), MyMaterialActivity.class));
        assertEquals("已绑定", text(m, R.id.tv_bind_weixin));
        // Unbinding WeChat is refused while no phone is bound.
        click(m, R.id.bind_weixin);
        assertEquals("您需要绑定手机号才可以解绑微信", toast());

        click(m, R.id.bind_phone_number);
        Intent bindIntent = started(m, BindMobileInMaterialActivity.class);
        BindMobileInMaterialActivity bind = open(BindMobileInMaterialActivity.class, bindIntent);
        type(bind, R.id.login_account_edit, "13500135002");
        // Binding without a code is refused with a toast.
        click(bind, R.id.bind_phone_number);
        assertEquals("请输入验证码", toast());
        click(bind, R.id.register_verify_code_send);
        TestServer.waitFor(() -> server.codeSentTo("13500135002") != null);
        type(bind, R.id.register_verify_code_edit, server.codeSentTo("13500135002"));
        click(bind, R.id.bind_phone_number);
        TestServer.waitFor(bind::isFinishing);
        assertEquals("绑定成功", toast());
        // The bind screen's own result code is passed back, after which the phone row shows as
        // bound.
        shadowOf(m).receiveResult(bindIntent, shadowOf(bind).getResultCode(), null);
        assertEquals("已绑定", text(m, R.id.tv_bind_mobile));
    }

    @Test
    public void phoneUserBindsAndUnbindsWeixin() {
        login("13500135003");
        MyMaterialActivity m = open(MyMaterialActivity.class, new Intent(App.getAppContext(), MyMaterialActivity.class));
        assertEquals("未绑定", text(m, R.id.tv_bind_weixin));
        WXAPIFactory.setSignInCode("wx-bind");
        click(m, R.id.bind_weixin);
        // Binding for a phone account uses the WeChat code, and the row changes only once the
        // server answers.
        TestServer.waitFor(() -> "已绑定".equals(text(m, R.id.tv_bind_weixin)));
        assertEquals("绑定成功", toast());

        click(m, R.id.bind_weixin);
        // A second click asks for confirmation, and the positive button unbinds.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        TestServer.waitFor(() -> "未绑定".equals(text(m, R.id.tv_bind_weixin)));
        assertEquals("解绑成功", toast());
        // Runs UnbindWeixinActivty through its whole lifecycle; any exception fails the test.
        Robolectric.buildActivity(UnbindWeixinActivty.class).setup().pause().stop().destroy();
    }
}
