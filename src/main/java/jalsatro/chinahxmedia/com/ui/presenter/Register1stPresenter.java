/*
 * First registration step. sendValidateCode asks the model to send a code to the entered phone
 * number. next checks the nickname, phone and code and hands them to nextStep. No state is kept
 * between the two calls, so next does not check that a code was actually sent.
 */
package jalsatro.chinahxmedia.com.ui.presenter;

import android.text.TextUtils;

import jalsatro.chinahxmedia.com.assit.rx.RxSubscriber;
import jalsatro.chinahxmedia.com.data.entity.SimpleEntity;
import jalsatro.chinahxmedia.com.ui.contract.Register1stContract;

public class Register1stPresenter extends Register1stContract.Presenter {

    @Override
    public void sendValidateCode() {
        String phone = mView.getPhone();
        // Unlike the phone-validation screen, an empty phone is reported through the view's
        // showMessage.
        if (TextUtils.isEmpty(phone)) {
            mView.showMessage("请输入手机号");
        }
        else {
            getRxManager().add(mModel.sendValidateCode(phone)
                    .subscribe(new RxSubscriber<SimpleEntity>(getContext(), "正在发送验证码...") {
                        @Override
                        public void onSucceed(SimpleEntity simpleEntity) {
                            // Both outcomes show a message, but only success calls
                            // sendValidateCodeSuccess.
                            if (simpleEntity.ok()) {
                                mView.showMessage("验证码发送成功");
                                mView.sendValidateCodeSuccess();
                            }
                            else {
                                mView.showMessage("验证码发送失败");
                            }
                        }
                    }));

        }
    }

    @Override
    public void next() {
        String username = mView.getUsername();
        String phone = mView.getPhone();
        String validateCode = mView.getValidateCode();


        String error = "";

        // Fields are checked in the order nickname, phone, code, and only the first empty one is
        // reported.
        if (TextUtils.isEmpty(username)) {
            error = "请输入昵称";
        }
        else if (TextUtils.isEmpty(phone)) {
            error = "请输入手机号";
        }
        else if (TextUtils.isEmpty(validateCode)) {
            error = "请输入验证码";
        }


        if (!TextUtils.isEmpty(error)) {
            mView.showMessage(error);
        }
        else {
            // Values are passed on as read, without trimming. A whitespace-only field passes
            // isEmpty.
            mView.nextStep(username, phone, validateCode);
        }
    }


}
