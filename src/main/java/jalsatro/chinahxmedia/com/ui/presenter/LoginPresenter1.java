/*
 * Drives the login screen. It checks the account and code fields, sends the model's login or
 * WeChat-user request, and stores the returned user through DribblePrefs. It then signs into
 * TCLoginMgr, either with a password derived from the stored phone or as a guest. The presenter
 * registers itself as the TCLoginMgr callback on attach and resume and removes itself on pause and
 * detach, so onSuccess and onFailure only reach it while the screen is in front. weixinLogin only
 * sends an authorization request to WeChat, while wxlogin separately takes a code and runs the
 * ExistWxUser request.
 */
package jalsatro.chinahxmedia.com.ui.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.PushUtils;
import jalsatro.chinahxmedia.com.assit.prefs.DribblePrefs;
import jalsatro.chinahxmedia.com.assit.rx.RxSubscriber;
import jalsatro.chinahxmedia.com.assit.tclogic.ITCUserInfoMgrListener;
import jalsatro.chinahxmedia.com.assit.tclogic.TCLoginMgr;
import jalsatro.chinahxmedia.com.assit.tclogic.TCUserInfoMgr;
import jalsatro.chinahxmedia.com.data.RespObject;
import jalsatro.chinahxmedia.com.data.entity.UserEntity;
import jalsatro.chinahxmedia.com.ui.contract.LoginContract1;
import jalsatro.chinahxmedia.com.utils.VerifyPhoneNumberUtil;
import jalsatro.chinahxmedia.com.view.WaitingDialog;

import com.app.aop.utils.Logger;
import com.cynovia.utils.MD5Utils;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class LoginPresenter1 extends LoginContract1.Presenter implements TCLoginMgr.TCLoginCallback {

    /**
     * Created on the first showLoadingDialog call and reused afterwards, so repeated login
     * attempts share one dialog.
     */
    private WaitingDialog mWaitingDialog;
    private IWXAPI api;
    public static final int WX_LOGIN_SUCCESS = 1;
    public boolean isbindwx;
    /**
     * Shared singleton assigned in onAttached; every login path and lifecycle method dereferences
     * it, so onAttached must run before any of them.
     */
    private TCLoginMgr mTCLoginMgr;


    private void showLoadingDialog() {
        if (mWaitingDialog == null) {
            mWaitingDialog = new WaitingDialog(getContext());
            mWaitingDialog.setMessage("正在登录...");
        }
        mWaitingDialog.show();
    }

    private void dismissLoadingDialog() {
        // The isShowing check lets several callbacks (subscriber failure, TC success, TC failure)
        // call this without dismissing a dialog that is not up.
        if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
            mWaitingDialog.dismiss();
        }
    }

    @Override
    public void onAttached() {
        mTCLoginMgr = TCLoginMgr.getInstance();
        mTCLoginMgr.setTCLoginCallback(this);
    }

    @Override
    public void login() {
        // An empty account is reported before an empty code, so only the first missing field
        // is shown.
        String msg = "";
        if (TextUtils.isEmpty(mView.getAccount())) {
            msg = "请输入用户名";
        } else if (TextUtils.isEmpty(mView.getCode())) {
            msg = "请输入密码";
        }
        if (!TextUtils.isEmpty(msg)) {
            mView.showMessage(msg);
        } else {
            getRxManager().add(
                    mModel.loginWithParams(mView.getAccount(), mView.getCode(), mView.getIMEI(), "android", mView.getAppVersion())
                            .subscribe(new RxSubscriber<UserEntity>() {
                                @Override
                                public void onStart() {
                                    showLoadingDialog();
                                }

                                @Override
                                public void onSucceed(UserEntity userEntity) {
                                    dismissLoadingDialog();
                                    // The user is marked first-time before it is stored, so the
                                    // saved copy carries isfirst = 1.
                                    userEntity.setIsfirst(1);
                                    DribblePrefs prefs = DribblePrefs.get(getContext());
                                    System.out.println("===========登录成功了11111===============" + userEntity.getIsfirst());
                                    // If prefs.login reports false, only a failure message is
                                    // shown and the screen stays open for another attempt.
                                    if (prefs.login(userEntity)) {
                                        // A password login needs a stored phone longer than 5
                                        // characters and a non-empty TC password. For example, an
                                        // 11-digit phone with a TC password goes to pwdLogin,
                                        // while a phone of "12345" falls back to a guest login.
                                        if (prefs.getUserPhone().length() > 5 && !TextUtils.isEmpty(userEntity.getTCPwd())) {
                                            // The TC account name is the encrypt16 result of the
                                            // stored phone, not the phone itself.
                                            String eAccount16 = MD5Utils.encrypt16(prefs.getUserPhone());
                                            // The screen is not finished here; onSuccess or
                                            // onFailure closes the dialog and decides what happens
                                            // next.
                                            mTCLoginMgr.pwdLogin(eAccount16, userEntity.getTCPwd());
                                        } else {
                                            mTCLoginMgr.guestLogin();
                                            mView.showMessage("登录成功");
                                            // After a guest login the screen finishes at once. The
                                            // password login finishes it in onSuccess.
                                            finish();
                                        }
                                    } else {
                                        mView.showMessage("登录失败");
                                    }
                                }

                                @Override
                                public void onFailed(Throwable e) {
                                    dismissLoadingDialog();
									// After closing the dialog, the error is passed on to the base
									// subscriber's own handling.
									super.onFailed(e);
                                }
                            })
            );
        }
    }

    @Override
    public void wxlogin(String code) {
        getRxManager().add(
                mModel.ExistWxUser(code, PushUtils.getImei(((Context) mView), "android")).subscribe(new RxSubscriber<UserEntity>() {
                    @Override
                    public void onStart() {
                        showLoadingDialog();
                    }

                    @Override
                    public void onSucceed(UserEntity user) {
                        DribblePrefs prefs = DribblePrefs.get(getContext());
                        // This cast requires the view to be an Activity; the Activity is used only
                        // on the failure branch below.
                        Activity activity = (Activity) mView;
                        if (prefs.login(user)) {
                            // Uses the same isEmpty check as login(), so a missing TC password
                            // falls back to a guest login.
                            if (prefs.getUserPhone().length() > 5 && !TextUtils.isEmpty(user.getTCPwd())){
                                String eAccount16 = MD5Utils.encrypt16(prefs.getUserPhone());
                                String ePass16 = user.getTCPwd();
                                Logger.e(eAccount16);
                                mTCLoginMgr.pwdLogin(eAccount16, ePass16);
                            }else {
                                mTCLoginMgr.guestLogin();
                                mView.showMessage("登录成功");
                                finish();
                            }
                        } else {
                            // Unlike login(), a failed store here closes the whole screen rather
                            // than leaving it open.
                            mView.showMessage("登录失败");
                            dismissLoadingDialog();
                            activity.finish();
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        // A failed lookup only closes the dialog; no message is shown and the base
                        // subscriber's onFailed is not called.
                        dismissLoadingDialog();
                    }
                })
        );
    }

    @Override
    public void sendCode() {
        String account = mView.getAccount();
        // The verification code is only requested for an account that passes the mobile-number
        // check; the request is sent with type "1".
        if (!VerifyPhoneNumberUtil.isMobileNumber(account)) {
            mView.showMessage("请输入正确的手机号");
        } else {
            getRxManager().add(
                    mModel.sendCode(mView.getAccount(), "1").subscribe(new RxSubscriber<RespObject<String>>() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSucceed(RespObject<String> response) {
                            if (response.ok()) {
                                // The countdown starts only when the server reports ok, so a
                                // rejected request leaves the send button usable.
                                mView.startTimer();
                            } else {
                                mView.showMessage("发送失败");
                            }
                        }

                        @Override
                        public void onFailed(Throwable e) {
                            // Every request error is reported as a missing network connection,
                            // whatever its cause.
                            mView.showMessage("无网络连接");
                        }
                    })
            );
        }
    }

    public void weixinLogin() {
        // The app id comes from resources and is registered with a freshly created API object
        // before each request.
        final String appid = getContext().getString(R.string.weixin_key);
        api = WXAPIFactory.createWXAPI(getContext(), appid, false);
        api.registerApp(appid);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The callback is registered again here because onPause removed it, and a TC result can
        // arrive after the screen returns.
        mTCLoginMgr.setTCLoginCallback(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mTCLoginMgr.removeTCLoginCallback();
    }

    @Override
    public void onDetached() {
        // The callback is removed before the base class detaches, so no TC result reaches a
        // detached presenter.
        mTCLoginMgr.removeTCLoginCallback();
        super.onDetached();
    }

    @Override
    public void onSuccess() {
        dismissLoadingDialog();
        // The TC user id is the identifier from the login that just succeeded.
        TCUserInfoMgr.getInstance().setUserId(mTCLoginMgr.getLastUserInfo().identifier, mgrListener);
        DribblePrefs prefs = DribblePrefs.get(getContext());
        // 昵称
        String nickName = TextUtils.isEmpty(prefs.getUserRealName()) ? prefs.getUserName() : prefs.getUserRealName();
        TCUserInfoMgr.getInstance().setUserNickName(nickName, mgrListener);
        mView.showMessage("登录成功");
        finish();
    }
    /**
     * Shared by every instance; both callbacks only log, and neither one reads the error code.
     */
    static ITCUserInfoMgrListener mgrListener = new ITCUserInfoMgrListener() {
        @Override
        public void OnQueryUserInfo(int error, String errorMsg) {
            Logger.e("query userinfo success");
        }

        @Override
        public void OnSetUserInfo(int error, String errorMsg) {
            Logger.e("set userinfo ： " + errorMsg);
        }
    };
    @Override
    public void onFailure(int code, String msg) {
        // The screen is not finished on failure, so the user can try again.
        Logger.e("login fail, code:" + code + " msg:" + msg);
        mView.showMessage("登录失败");
        dismissLoadingDialog();
    }
}
