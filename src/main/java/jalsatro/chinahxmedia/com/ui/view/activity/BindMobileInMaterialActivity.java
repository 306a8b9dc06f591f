/*
 * Screen for binding a phone number: the user types a number and a verification code, the send
 * button asks the presenter to send a code and the bind button asks it to bind. The presenter
 * calls back into this view through startTimer and showMessage. Skip closes the screen, and a
 * result for request code 10 with RESULT_OK also closes it. loginSuccess and showBindMobileResult
 * have empty bodies, so those callbacks change nothing on screen.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.Toastor;
import jalsatro.chinahxmedia.com.assit.prefs.DribblePrefs;
import jalsatro.chinahxmedia.com.base.BaseSimpleActivity;
import jalsatro.chinahxmedia.com.data.entity.UserEntity;
import jalsatro.chinahxmedia.com.ui.contract.BindMobileInMaterialContract;
import jalsatro.chinahxmedia.com.ui.model.BindMobileInMaterialModel;
import jalsatro.chinahxmedia.com.ui.presenter.BindMobileInMaterialPresenter;
import jalsatro.chinahxmedia.com.view.CountDownButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class BindMobileInMaterialActivity extends BaseSimpleActivity<BindMobileInMaterialPresenter, BindMobileInMaterialModel> implements BindMobileInMaterialContract.View {
    public static final String wxloginaction = "klrbxwxlogin";
    @BindView(R.id.login_content)
    View                    content;
    @BindView(R.id.skip)
    Button                  skip;
    //号码输入框
    @BindView(R.id.login_account_edit)
    EditText                account_edit;
    //验证码输入框
    @BindView(R.id.register_verify_code_edit)
    EditText                code_edit;
    //发送按钮
    @BindView(R.id.register_verify_code_send)
    CountDownButton send;
    @BindView(R.id.bind_phone_number)
    Button                  bindPhoneNumber;

    @BindView(R.id.home_layout_live_divider)
    LinearLayout            homeLayoutLiveDivider;
    IntentFilter intentFilter;
    private DribblePrefs prefs;




    @Override public void finish() {
        super.finish();

    }

    @Override public int layoutResID() {
        return R.layout.activity_bind_phone1;
    }


    @Override public void onBind(Bundle savedInstanceState) {

    }

    /**
     * 请求码10返回成功时关闭页面
     */

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        // Only request code 10 with RESULT_OK closes this screen; any other result leaves it open,
        // and the superclass still receives every result.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String getAccount() {
        // Returns the raw field text without trimming, so an empty field yields an empty string.
        return account_edit.getText().toString();
    }

    @Override
    public void startTimer() {
        // The success message appears only when the button reports started after start(), so a
        // countdown that did not start shows nothing.
        send.start();
        if (send.isStarted())showMessage("发送成功");
    }

    @Override
    public String getCode() {
        return code_edit.getText().toString();
    }

    @Override
    public void loginSuccess(final UserEntity userEntity) {

    }



    @Override
    public void showBindMobileResult(final String string) {

    }

    @Override public void showMessage(String message) {
        Toastor.show(message);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields and routes the three @OnClick views to
        // onViewClicked through the matching ViewBinding class.
        ButterKnife.bind(this);
    }

    /**
     * The presenter reads its input back through getAccount and getCode.
     */
    @OnClick({R.id.skip, R.id.register_verify_code_send, R.id.bind_phone_number})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.skip://点击跳过按钮 关闭页面
                finish();
                break;

            case R.id.register_verify_code_send://点击发送按钮  发送验证码
                mPresenter.sendCode();
                break;
            // Binding goes through the presenter, which reports back through showMessage or the
            // empty callbacks.
            case R.id.bind_phone_number:
                mPresenter.bindMobile();
                break;
        }
    }
}
