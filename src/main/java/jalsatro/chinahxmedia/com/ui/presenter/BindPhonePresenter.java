/*
 * Binds an account by sending a user name and password with the stored remark. The presenter also
 * requests SMS codes, starts WeChat authorization and handles login callbacks. Validation only
 * checks that both fields are filled. A successful bind shows a message and finishes; a refused
 * one shows a message and closes the waiting dialog. The TCLoginMgr callback is held from attach
 * and from each resume, and dropped on pause and detach.
 */
package jalsatro.chinahxmedia.com.ui.presenter;

import android.text.TextUtils;
import android.util.Log;

import jalsatro.chinahxmedia.com.App;
import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.prefs.DribblePrefs;
import jalsatro.chinahxmedia.com.assit.rx.RxSubscriber;
import jalsatro.chinahxmedia.com.assit.tclogic.ITCUserInfoMgrListener;
import jalsatro.chinahxmedia.com.assit.tclogic.TCLoginMgr;
import jalsatro.chinahxmedia.com.assit.tclogic.TCUserInfoMgr;
import jalsatro.chinahxmedia.com.data.RespObject;
import jalsatro.chinahxmedia.com.data.entity.LoginRespEntity;
import jalsatro.chinahxmedia.com.ui.contract.BindPhoneContract;
import jalsatro.chinahxmedia.com.utils.VerifyPhoneNumberUtil;
import jalsatro.chinahxmedia.com.view.WaitingDialog;

import com.app.aop.utils.Logger;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class BindPhonePresenter extends BindPhoneContract.Presenter implements TCLoginMgr.TCLoginCallback{
    private TCLoginMgr mTCLoginMgr;
    /**
     * Static, so one listener serves every instance and holds no presenter reference; it only
     * logs.
     */
    static ITCUserInfoMgrListener mgrListener = new ITCUserInfoMgrListener() {

        @Override
        public void OnQueryUserInfo(int errCode, String errMsg) {
            Logger.e("query userinfo success");

        }

        @Override
        public void OnSetUserInfo(int errCode, String errMsg) {
            Logger.e("set userinfo ： " + errMsg);
        }
    };
    @Override
    public void onAttached() {
        mTCLoginMgr = TCLoginMgr.getInstance();
        mTCLoginMgr.setTCLoginCallback(this);
    }
    /**
     * One dialog, created lazily with a logging-in message, serves both the bind request and the
     * login callbacks.
     */
    private WaitingDialog mWaitingDialog;
    private DribblePrefs prefs;
    private void showLoadingDialog() {
        if (mWaitingDialog == null) {
            mWaitingDialog = new WaitingDialog(getContext());
            mWaitingDialog.setMessage("正在登录...");
        }
        mWaitingDialog.show();
    }

    private void dismissLoadingDialog() {
        if (mWaitingDialog != null && mWaitingDialog.isShowing())
            mWaitingDialog.dismiss();
    }

    @Override
    public void bindMobile() {
        String errMsg = "";
        // Checks run in order, so an empty account hides the password message; only emptiness is
        // tested.
        if (TextUtils.isEmpty(mView.getAccount())) {
            errMsg = "请输入用户名";
        } else if (TextUtils.isEmpty(mView.getPassword())) {
            errMsg = "请输入密码";
        }
        if (!TextUtils.isEmpty(errMsg)) {
            mView.showMessage(errMsg);
        } else {
            prefs = DribblePrefs.get(App.getAppContext());
            String remark = prefs.getRemark();
            getRxManager().add(mModel.bindPhone(mView.getAccount(), mView.getPassword(),remark)
                    .subscribe(new RxSubscriber<LoginRespEntity>() {
                        @Override
                        public void onStart() {
                            showLoadingDialog();
                        }

                        @Override
                        public void onSucceed(LoginRespEntity loginRespEntity) {
                            // On success the screen finishes without closing the dialog or setting
                            // a result; only the refusal branch dismisses it.
                            if (loginRespEntity.isSuccess()) {
                                mView.showMessage("绑定成功");
                                finish();
                            } else {
                                mView.showMessage("绑定失败");
                                dismissLoadingDialog();
                            }
                        }

                        @Override
                        public void onFailed(Throwable e) {
                            // Failures are only logged with the exception text and the dialog
                            // closed; no message reaches the user.
                            Log.e("什么原因",e.toString()+"===================");
                            dismissLoadingDialog();
                        }
                    }));
        }
    }

    @Override
    public void sendCode() {
        String account = mView.getAccount();
        // The phone format check gates the code request; the account is read from the view again
        // for the model call.
        if (!VerifyPhoneNumberUtil.isMobileNumber(account)) {
            mView.showMessage("请输入正确的手机号");
        } else {
            getRxManager().add(mModel.sendCode(mView.getAccount(), "1")
                    .subscribe(new RxSubscriber<RespObject<String>>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSucceed(RespObject<String> response) {
                            if (response.ok()) {
                                mView.startTimer();
                            } else {
                                mView.showMessage("发送失败");
                            }
                        }

                        @Override
                        public void onFailed(Throwable e) {
                            // Any request error, not only a lost connection, is reported as no
                            // network connection.
                            mView.showMessage("无网络连接");
                        }
                    }));
        }
    }

    public boolean isbindwx;

    private IWXAPI api;
    /**
     * Creates and registers the SDK API with the resource app id, then sends a user-info auth
     * request and returns without handling any reply.
     */
    public void weixinLogin() {

        String appid = getContext().getString(R.string.weixin_key);
        api = WXAPIFactory.createWXAPI(getContext(), appid, false);
        api.registerApp(appid);
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the callback removed in onPause, so login results arrive again while the screen
        // is visible.
        mTCLoginMgr.setTCLoginCallback(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mTCLoginMgr.removeTCLoginCallback();
    }

    @Override
    public void onDetached() {
        // Removal comes before super.onDetached, so the singleton manager stops calling into a
        // detached presenter.
        mTCLoginMgr.removeTCLoginCallback();
        super.onDetached();
    }


    @Override
    public void onSuccess() {
        dismissLoadingDialog();
        // The identifier comes from the manager's last user info. The nickname falls back to the
        // user name when the stored real name is empty.
        TCUserInfoMgr.getInstance().setUserId(mTCLoginMgr.getLastUserInfo().identifier, mgrListener);
        DribblePrefs prefs = DribblePrefs.get(getContext());
        String nickName = TextUtils.isEmpty(prefs.getUserRealName()) ? prefs.getUserName() : prefs.getUserRealName();
        TCUserInfoMgr.getInstance().setUserNickName(nickName, mgrListener);
        mView.showMessage("登录成功");

        finish();
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        Logger.e("login fail, code:" + errCode + " msg:" + errMsg);
        mView.showMessage("登录失败");
        dismissLoadingDialog();
    }

}
