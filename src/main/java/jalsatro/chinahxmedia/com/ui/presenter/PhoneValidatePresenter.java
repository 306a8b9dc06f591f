/*
 * Checks the phone number and code entered in the view and, once a code has been sent, passes them
 * on together with the remark from the send response. sendValidateCode must succeed before
 * validate can pass, because validate refuses whenever no remark is stored.
 */
package jalsatro.chinahxmedia.com.ui.presenter;

import android.text.TextUtils;

import jalsatro.chinahxmedia.com.assit.Toastor;
import jalsatro.chinahxmedia.com.assit.rx.RxSubscriber;
import jalsatro.chinahxmedia.com.data.entity.SimpleEntity;
import jalsatro.chinahxmedia.com.ui.contract.PhoneVerifyContract;

public class PhoneValidatePresenter extends PhoneVerifyContract.Presenter {
    /**
     * Remark from the last successful send response. It stays null until then and is replaced on
     * every later successful send.
     */
    private String mRemark;

    @Override
    public void validate() {
        String phone = mView.getPhone();
        String validateCode = mView.getValidateCode();

        String error = "";

        // Checks run in order, so only the first empty field is reported.
        if (TextUtils.isEmpty(phone)) {
            error = "请输入手机号";
        }
        else if (TextUtils.isEmpty(validateCode)) {
            error = "请输入验证码";
        }

        if (!TextUtils.isEmpty(error)) {
            mView.showMessage(error);
        }
        else {
            // Both fields can be filled even though no code was ever sent, so the stored remark
            // decides the outcome here.
            if (TextUtils.isEmpty(mRemark)) {
                mView.showMessage("验证失败");
            }
            else {
                mView.validateSuccess(phone, validateCode, mRemark);
            }
        }
    }

    @Override
    public void sendValidateCode() {
        String phone = mView.getPhone();
        // An empty phone is reported through Toastor here, not through the view.
        if (TextUtils.isEmpty(phone)) {
            Toastor.show("请输入手机号");
        }
        else {
            getRxManager().add(mModel.sendValidateCode(phone)
                    .subscribe(new RxSubscriber<SimpleEntity>(getContext(), "正在发送验证码...") {
                        @Override
                        public void onSucceed(SimpleEntity simpleEntity) {
                            if (simpleEntity.ok()) {
                                // Only a response whose ok() is true stores a remark, so a failed
                                // send leaves any earlier remark in place.
                                mRemark = simpleEntity.getRemark();
                                mView.sendValidateCodeSuccess();
                            }
                            // A message is shown on both outcomes, after the success handling has
                            // run.
                            mView.showMessage(simpleEntity.ok() ? "验证码发送成功" : "验证码发送失败");
                        }
                    }));

        }
    }
}
