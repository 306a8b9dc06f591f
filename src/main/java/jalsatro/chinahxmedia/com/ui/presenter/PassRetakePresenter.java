/*
 * Changes or resets the password. It checks the new password from the view, picks which account
 * remark to use, and sends the phone, verification code and hashed password. The phone, code and
 * fallback remark come from the arguments.
 */
package jalsatro.chinahxmedia.com.ui.presenter;

import android.text.TextUtils;

import jalsatro.chinahxmedia.com.assit.prefs.DribblePrefs;
import jalsatro.chinahxmedia.com.assit.rx.RxSubscriber;
import jalsatro.chinahxmedia.com.data.entity.SimpleEntity;
import jalsatro.chinahxmedia.com.ui.contract.PassRetakeContract;

import com.cynovia.utils.MD5Utils;

/**
 * 修改(重置)密码 presenter
 */
public class PassRetakePresenter extends PassRetakeContract.Presenter{

    @Override
    public void passRetake() {
        String phone = getArguments().getString("validate_phone");
        String code = getArguments().getString("validate_code");
        String oldRemark = getArguments().getString("validate_remark");
        String pass = mView.getPass();
        String passConfirm = mView.getPassConfirm();
        String errorMsg = "";
        // The checks run in order and only the first failure is shown. An empty password, for
        // example, is reported before any mismatch.
        if(TextUtils.isEmpty(pass)){
            errorMsg = "请输入密码";
        }else if(TextUtils.getTrimmedLength(pass) < 6){
            errorMsg = "密码必须大于6位";
        }else if(TextUtils.isEmpty(passConfirm)){
            errorMsg = "请确认密码";
        }else if(!TextUtils.equals(pass,passConfirm)){
            errorMsg = "两次输入的密码不一致";
        }
        if(!TextUtils.isEmpty(errorMsg)){
            mView.showMessage(errorMsg);
            return;
        }
        // A stored remark means a signed-in user changing the password. An empty one switches to
        // the remark from the arguments, and the same flag picks the reset or change progress
        // text.
        String remark = DribblePrefs.get(getContext()).getRemark();
        boolean empty = TextUtils.isEmpty(remark);
        if(empty){
            remark = oldRemark;
        }
        // The password is sent as the MD5Utils.encrypt32 hash in upper case, never as plain text.
        getRxManager().add(mModel.passRetake(remark,phone, MD5Utils.encrypt32(pass).toUpperCase(),code).subscribe(new RxSubscriber<SimpleEntity>(getContext(),empty?"正在重置密码...":"正在修改密码...") {
            @Override
            public void onSucceed(SimpleEntity simpleEntity) {
                // On success the screen is finished. Otherwise the server's remark text is shown
                // as the error.
                if(simpleEntity.ok()){
                    mView.showMessage("密码修改成功");
                    finish();
                }else{
                    mView.showMessage(simpleEntity.getRemark());
                }
            }
        }));
    }

}
