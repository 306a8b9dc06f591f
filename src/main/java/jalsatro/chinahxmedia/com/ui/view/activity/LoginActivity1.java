/*
 * Reads the phone number and code from two fields and hands the actions to LoginPresenter1:
 * sending the code, logging in and starting WeChat login. The WeChat result returns through
 * mWxReceiver, registered in onBind and unregistered in onDestroy, which forwards a non-empty code
 * to wxlogin. Registration runs as request 1, and a RESULT_OK from it closes this screen too. The
 * View getters also give the presenter the device id from PushUtils and the build's version name.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import jalsatro.chinahxmedia.com.BuildConfig;
import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.PushUtils;
import jalsatro.chinahxmedia.com.assit.Toastor;
import jalsatro.chinahxmedia.com.base.BaseSimpleActivity;
import jalsatro.chinahxmedia.com.ui.contract.LoginContract1;
import jalsatro.chinahxmedia.com.ui.model.LoginModel1;
import jalsatro.chinahxmedia.com.ui.presenter.LoginPresenter1;
import jalsatro.chinahxmedia.com.view.CountDownButton;

/**
 * Log in with a phone number and the SMS code sent to it, or with WeChat; also opens registration.
 */
public class LoginActivity1 extends BaseSimpleActivity<LoginPresenter1, LoginModel1> implements LoginContract1.View {

    /**
     * The WeChat sign-in hands its code back in a broadcast of this action, under the same key.
     */
    private static final String WX_LOGIN_ACTION = "klrbxwxlogin";

    private EditText account_edit;
    private EditText code_edit;
    private CountDownButton send;

    /**
     * Ignores an empty or missing extra, so wxlogin is only ever called with a code.
     */
    private final BroadcastReceiver mWxReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String code = intent.getStringExtra(WX_LOGIN_ACTION);
            if (!TextUtils.isEmpty(code))
                mPresenter.wxlogin(code);
        }
    };

    @Override
    public int layoutResID() {
        return R.layout.activity_login1;
    }

    @Override
    public void onBind(Bundle savedInstanceState) {
        account_edit = (EditText) findViewById(R.id.login_account_edit);
        code_edit = (EditText) findViewById(R.id.login_code_edit);
        send = (CountDownButton) findViewById(R.id.login_code_send);
        send.setOnClickListener(v -> mPresenter.sendCode());
        findViewById(R.id.login_action).setOnClickListener(v -> mPresenter.login());
        findViewById(R.id.login_weixin).setOnClickListener(v -> mPresenter.weixinLogin());
        findViewById(R.id.login_register).setOnClickListener(v -> startActivityForResult(new Intent(this, RegisterActivity.class), 1));
        findViewById(R.id.ib_back).setOnClickListener(v -> finish());
        IntentFilter filter = new IntentFilter(WX_LOGIN_ACTION);
        // The receiver flag exists from API 33 (TIRAMISU); RECEIVER_NOT_EXPORTED lets only
        // broadcasts from this app reach the receiver. Older versions take the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            registerReceiver(mWxReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(mWxReceiver, filter);
    }

    /** The register step answers RESULT_OK once the new user is signed in. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the register launch in onBind; any other result leaves the login
        // open.
        if (requestCode == 1 && resultCode == RESULT_OK)
            finish();
    }

    @Override
    protected void onDestroy() {
        // Must match the registerReceiver in onBind; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(mWxReceiver);
        send.onDestroy();
        super.onDestroy();
    }

    @Override
    public String getAccount() {
        // Trimmed, so spaces around the typed number or code never reach the request; an all-space
        // field becomes an empty string.
        return account_edit.getText().toString().trim();
    }

    @Override
    public String getCode() {
        return code_edit.getText().toString().trim();
    }

    @Override
    public String getIMEI() {
        return PushUtils.getImei(this, "android");
    }

    @Override
    public String getAppVersion() {
        return BuildConfig.VERSION_NAME;
    }

    @Override
    public void startTimer() {
        // Starts the send button's countdown, then shows a toast confirming the code was sent.
        send.start();
        showMessage("验证码已发送");
    }

    @Override
    public void showMessage(String msg) {
        Toastor.show(msg);
    }
}
