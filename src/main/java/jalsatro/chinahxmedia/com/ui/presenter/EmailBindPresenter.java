/*
 * Drives an email screen that either verifies or binds an address, chosen by the "fragment_type"
 * argument read in onAttached. sendEmailCode requests a code for the typed address; validateEmail
 * then submits the address and code together. Both requests carry the remark stored in
 * DribblePrefs. After a successful bind, the new address is written into the stored user, which is
 * handed back to the caller as the activity result.
 */
package jalsatro.chinahxmedia.com.ui.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import jalsatro.chinahxmedia.com.assit.prefs.DribblePrefs;
import jalsatro.chinahxmedia.com.assit.rx.RxSubscriber;
import jalsatro.chinahxmedia.com.data.entity.SimpleEntity;
import jalsatro.chinahxmedia.com.data.entity.UserEntity;
import jalsatro.chinahxmedia.com.ui.contract.EmailBindContract;
import jalsatro.chinahxmedia.com.ui.view.fragment.TypedFragment;

public class EmailBindPresenter extends EmailBindContract.Presenter
{
    /**
     * Defaults to 0 when the argument is absent; it is compared against TypedFragment.TYPE_PRIMARY
     * and TYPE_SECONDARY.
     */
    private int mType;

    @Override
    public void onAttached() {
        mType = getArguments().getInt("fragment_type", 0);
    }

    @Override
    public void sendEmailCode() {
        final String email = mView.getEmail();
        if (TextUtils.isEmpty(email))
            mView.showMessage("请输入邮箱");
        else {
            getRxManager().add(mModel.sendEmailCode(
                    DribblePrefs.get(getContext()).getRemark(),
                    email).subscribe(new RxSubscriber<SimpleEntity>(getContext(), "正在发送验证码...") {
                @Override
                public void onSucceed(SimpleEntity simpleEntity) {
                    // sendEmailCodeSuccess is called whether or not the response is ok; only the
                    // message differs.
                    mView.showMessage(simpleEntity.ok() ? "验证码发送成功" : "验证码发送失败");
                    mView.sendEmailCodeSuccess();
                }
            }));
        }
    }

    @Override
    public void validateEmail() {
        String msg = "";
        final String email = mView.getEmail();
        String email_code = mView.getEmailCode();

        // Only the first missing field is reported: an empty email takes precedence over an empty
        // code.
        if (TextUtils.isEmpty(email))
            msg = "请输入邮箱";
        else if (TextUtils.isEmpty(email_code))
            msg = "请输入验证码";

        if (!TextUtils.isEmpty(msg))
            mView.showMessage(msg);
        else {
            // TYPE_PRIMARY verifies the email, TYPE_SECONDARY binds it
            getRxManager().add(mModel.validateEmail(
                    DribblePrefs.get(getContext()).getRemark(),
                    mView.getEmail(),
                    mView.getEmailCode()).subscribe(new RxSubscriber<SimpleEntity>(getContext(),
                    mType == TypedFragment.TYPE_PRIMARY ? "正在验证邮箱..." : "正在绑定邮箱...") {
                @Override
                public void onSucceed(SimpleEntity simpleEntity) {
                    if (simpleEntity.ok()) {
                        // Any type other than TYPE_SECONDARY takes the verify branch below.
                        if (mType == TypedFragment.TYPE_SECONDARY) {
                            mView.showMessage("邮箱绑定成功");
                            UserEntity user = DribblePrefs.get(getContext()).getUser();
                            // The email captured before the request, not a fresh read from the
                            // view, is what gets stored.
                            user.setEmail(email);
                            // If the prefs update fails, the screen stays open with only the
                            // success message shown.
                            if (DribblePrefs.get(getContext()).update(user)) {
                                getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("user", user));
                                finish();
                            }
                        } else {
                            mView.showMessage("邮箱验证成功");
                            mView.validateEmailSuccess();
                        }
                    } else
                        mView.showMessage("验证失败");
                }
            }));
        }
    }
}
