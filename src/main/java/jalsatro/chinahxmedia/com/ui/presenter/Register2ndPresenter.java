/*
 * Second registration step. It checks the password fields and the agreement box, then registers
 * through the model with the username, phone and code taken from the arguments. After that it
 * registers and logs in with TCRegisterMgr and TCLoginMgr. Control flows from register, to model
 * success, to the DribblePrefs login, to pwdRegist, to onSuccess, to pwdLogin, and finally to
 * finish. The remark and the hashed password are kept in fields because later callbacks and
 * setUserType need them. This presenter is set as the register manager's callback in onAttached
 * and onResume, and removed in onPause, in onDetached and after a successful registration.
 */
package jalsatro.chinahxmedia.com.ui.presenter;

import android.app.Activity;
import android.text.TextUtils;

import jalsatro.chinahxmedia.com.assit.Toastor;
import jalsatro.chinahxmedia.com.assit.prefs.DribblePrefs;
import jalsatro.chinahxmedia.com.assit.rx.BusinessException;
import jalsatro.chinahxmedia.com.assit.rx.RxSubscriber;
import jalsatro.chinahxmedia.com.assit.tclogic.TCLoginMgr;
import jalsatro.chinahxmedia.com.assit.tclogic.TCRegisterMgr;
import jalsatro.chinahxmedia.com.assit.tclogic.TCUserInfoMgr;
import jalsatro.chinahxmedia.com.data.entity.SimpleEntity;
import jalsatro.chinahxmedia.com.data.entity.UserEntity;
import jalsatro.chinahxmedia.com.ui.contract.Register2ndContract;

import com.app.aop.utils.Logger;
import com.cynovia.utils.MD5Utils;

public class Register2ndPresenter extends Register2ndContract.Presenter implements TCRegisterMgr.TCRegisterCallback {

    /**
     * Shared singleton whose register callback is this presenter while it is attached.
     */
    private TCRegisterMgr mTCRegisterMgr;

    /**
     * Remark from the register response, used by setUserType. It is null until registration
     * succeeds.
     */
    private String mRemark;
    /**
     * encrypt16 hash of the password, stored for the automatic login in onSuccess.
     */
    private String mPassword;


    @Override
    public void onAttached() {
        mTCRegisterMgr = TCRegisterMgr.getInstance();
        mTCRegisterMgr.setTCRegisterCallback(this);
    }

    @Override
    public void register() {
        String password = mView.getPass();
        String confirmPass = mView.getConfirmPass();

        String error = "";

        // Checks run in order and the first failure is reported. getTrimmedLength ignores leading
        // and trailing whitespace, so "  abc12  " counts as 5 and fails the length check.
        if (TextUtils.isEmpty(password)) {
            error = "请输入密码";
        }
        else if(TextUtils.getTrimmedLength(password) < 6){
            error = "密码必须大于6位";
        }
        else if (TextUtils.isEmpty(confirmPass)) {
            error = "请确认密码";
        }
        else if (!TextUtils.equals(password, confirmPass)) {
            error = "两次输入的密码不一致";
        }
        else if(!mView.isAgreementChecked()) {
            error = "请勾选服务条款";
        }

        if (!TextUtils.isEmpty(error)) {
            mView.showMessage(error);
        }
        else {
            // These values come from the arguments under the keys username, phone and code, not
            // from this view.
            String username = getArguments().getString("username");
            final String phone = getArguments().getString("phone");
            String code = getArguments().getString("code");
            // The model receives the upper-cased encrypt32 password and the encrypt16 password.
            // The register manager receives the encrypt16 forms of both the account and the
            // password.
            final String eAccount16 = MD5Utils.encrypt16(phone);
            final String ePass16 = MD5Utils.encrypt16(password);
            final String ePass32 = MD5Utils.encrypt32(password).toUpperCase();
            getRxManager().add(mModel.register(phone, username, ePass32, ePass16, code)
                    .subscribe(new RxSubscriber<UserEntity>(getContext(), "正在注册...") {
                        @Override
                        public void onSucceed(UserEntity user) {
                            // The flow continues only if the local login is stored. Otherwise
                            // nothing further happens and no message is shown.
                            if (DribblePrefs.get(getContext()).login(user)) {
                                mRemark = user.getRemark();
                                mPassword = ePass16;
                                // The result arrives later in onSuccess or onFailure on this
                                // presenter.
                                mTCRegisterMgr.pwdRegist(eAccount16, ePass16);
                            }
                        }

                        @Override
                        public void onFailed(Throwable e) {
                            // BusinessException messages are shown as they are. Any other error
                            // gets a generic failure message.
                            if (e instanceof BusinessException) {
                                mView.showMessage(e.getMessage());
                            }
                            else {
                                mView.showMessage("注册失败");
                            }
                        }
                    }));
        }

    }

    @Override
    public void setUserType(int type) {
        // Uses mRemark, so it must follow a successful register. Before that, null is passed to
        // the model.
        getRxManager().add(
                mModel.setUserType(mRemark, type)
                        .subscribe(new RxSubscriber<SimpleEntity>() {
                            @Override
                            public void onSucceed(SimpleEntity simpleEntity) {
                                if(simpleEntity.ok()){
                                    finish();
                                }else{
                                    Toastor.show("用户设置失败");
                                }
                            }
                        })
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-attaches the callback that onPause removed.
        mTCRegisterMgr.setTCRegisterCallback(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mTCRegisterMgr.removeTCRegisterCallback();
    }

    @Override
    public void onDetached() {
        // The callback is removed before the base teardown runs.
        mTCRegisterMgr.removeTCRegisterCallback();
        super.onDetached();
    }

    @Override
    public void onSuccess(final String identifier) {
        final TCLoginMgr tcLoginMgr = TCLoginMgr.getInstance();
        // The login callback is set before pwdLogin is called, so the result has a receiver.
        tcLoginMgr.setTCLoginCallback(new TCLoginMgr.TCLoginCallback() {
            @Override
            public void onSuccess() {
                // Each branch removes the callback first, so it handles a single result.
                tcLoginMgr.removeTCLoginCallback();
                // The identifier from registration becomes the user id, and the nickname comes
                // from the prefs stored during register.
                TCUserInfoMgr.getInstance().setUserId(identifier, null);
                TCUserInfoMgr.getInstance().setUserNickName(DribblePrefs.get(getContext()).getUserName(), null);
                Logger.d("login after regist success");
                mView.showMessage("自动登录成功");
                getActivity().setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                tcLoginMgr.removeTCLoginCallback();
                Logger.d("login after regist fail, code:" + code + " msg:" + msg);
                mView.showMessage("自动登录失败");
                finish();
            }
        });
        // Logs in with mPassword, which was set before pwdRegist, so it matches the registered
        // password.
        tcLoginMgr.pwdLogin(identifier, mPassword);
        // Shown right away, before the login result arrives.
        mView.showMessage("注册成功");
        mTCRegisterMgr.removeTCRegisterCallback();
    }

    @Override
    public void onFailure(int code, String msg) {
        // The manager's message is shown to the user as it is.
        mView.showMessage(msg);
        Logger.e("register fail, code:" + code + " msg:" + msg);
    }
}
