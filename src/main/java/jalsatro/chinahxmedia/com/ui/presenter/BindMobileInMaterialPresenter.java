/*
 * Binds a phone number to the account with an SMS code, and also starts a WeChat authorization and
 * receives login callbacks. sendCode checks the number format, asks the model for a code and
 * starts the view's countdown on success. bindMobile checks that number and code are filled, sends
 * them with the stored remark, and on success sets result 6 and finishes. The presenter is the
 * TCLoginMgr callback from attach and from each resume, and removes itself on pause and detach.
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
import jalsatro.chinahxmedia.com.data.entity.BindMobileEntity;
import jalsatro.chinahxmedia.com.ui.contract.BindMobileInMaterialContract;
import jalsatro.chinahxmedia.com.utils.VerifyPhoneNumberUtil;
import jalsatro.chinahxmedia.com.view.WaitingDialog;

import com.app.aop.utils.Logger;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class BindMobileInMaterialPresenter extends BindMobileInMaterialContract.Presenter implements TCLoginMgr.TCLoginCallback {
    private TCLoginMgr mTCLoginMgr;
    /**
     * Static and shared by all instances; it only logs user-info outcomes, so they never reach the
     * UI.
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
    private WaitingDialog mWaitingDialog;
    private DribblePrefs prefs;
    private void showLoadingDialog() {
        if (mWaitingDialog == null) {
            mWaitingDialog = new WaitingDialog(getContext());
            mWaitingDialog.setMessage("正在绑定...");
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
        // Checks run in order, account first, so at most one message is shown; only emptiness is
        // tested here, and the format check lives in sendCode.
        if (TextUtils.isEmpty(mView.getAccount())) {
            errMsg = "请输入手机号";
        } else if (TextUtils.isEmpty(mView.getCode())) {
            errMsg = "请输入验证码";
        }
        if (!TextUtils.isEmpty(errMsg)) {
            mView.showMessage(errMsg);
        } else {
            prefs = DribblePrefs.get(App.getAppContext());
            String remark = prefs.getRemark();
            getRxManager().add(mModel.bindMobileInMaterial(mView.getAccount(), mView.getCode(),remark)
                    .subscribe(new RxSubscriber<BindMobileEntity>() {
                        @Override
                        public void onStart() {
                            // Only the dialog is shown; the base onStart is not invoked in this
                            // override.
                            showLoadingDialog();
                        }

                        @Override
                        public void onSucceed(BindMobileEntity bindMobileEntity) {
                            Log.e("===================",bindMobileEntity.toString());
                            // On success the view shows the bound state. setResult(6) comes before
                            // finish so the calling activity receives it.
                            if (bindMobileEntity.IsSuccess) {
                                mView.showMessage("绑定成功");
                                mView.showBindMobileResult("已绑定");
                                dismissLoadingDialog();
                                getActivity().setResult(6);
                                finish();
                            } else {
                                mView.showMessage("绑定失败");
                                dismissLoadingDialog();
                            }
                        }

                        @Override
                        public void onFailed(Throwable e) {
                            // A failed request only logs and closes the dialog; the user sees no
                            // message.
                            Log.e("什么原因",e.toString()+"===================");
                            dismissLoadingDialog();
                        }
                    }));
        }
    }

    @Override
    public void sendCode() {
        String account = mView.getAccount();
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
                                // The view's timer starts only after the server accepts the send;
                                // a refusal shows a message and starts no timer.
                                mView.startTimer();
                            } else {
                                mView.showMessage("发送失败");
                            }
                        }

                        @Override
                        public void onFailed(Throwable e) {
                            mView.showMessage("无网络连接");
                        }
                    }));
        }
    }

    public boolean isbindwx;

    private IWXAPI api;
    /**
     * Builds the WeChat SDK API with the app id from string resources, registers it and sends a
     * user-info auth request; nothing here waits for or handles the reply.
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
        // Registers again the callback that onPause removed.
        mTCLoginMgr.setTCLoginCallback(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mTCLoginMgr.removeTCLoginCallback();
    }

    @Override
    public void onDetached() {
        // Removed before super.onDetached, so the singleton manager keeps no reference to this
        // presenter afterwards.
        mTCLoginMgr.removeTCLoginCallback();
        super.onDetached();
    }


    @Override
    public void onSuccess() {
        dismissLoadingDialog();
        // Sends the last logged-in identifier and a nickname to the user-info manager. The real
        // name wins, and the user name is used when it is empty: real name "" and user name "abc"
        // gives "abc".
        TCUserInfoMgr.getInstance().setUserId(mTCLoginMgr.getLastUserInfo().identifier, mgrListener);
        DribblePrefs prefs = DribblePrefs.get(getContext());
        String nickName = TextUtils.isEmpty(prefs.getUserRealName()) ? prefs.getUserName() : prefs.getUserRealName();
        TCUserInfoMgr.getInstance().setUserNickName(nickName, mgrListener);
        mView.showMessage("登录成功");

        finish();
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        // The code and message are only logged; the user sees a generic login-failed text.
        Logger.e("login fail, code:" + errCode + " msg:" + errMsg);
        mView.showMessage("登录失败");
        dismissLoadingDialog();
    }

}
