/*
 * Collects a phone number and a verification code and lets the presenter send and check the code.
 * The presenter reads the input through getPhone and getValidateCode, starts the button countdown
 * through sendValidateCodeSuccess, and reports a passed check through validateSuccess, which
 * forwards phone, code and token to the host's OnPhoneValidateListener. The countdown button's
 * onCreate in onBind and onDestroy in onDestroy must stay paired.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.Toastor;
import jalsatro.chinahxmedia.com.assit.prefs.DribblePrefs;
import jalsatro.chinahxmedia.com.base.BaseFragment;
import jalsatro.chinahxmedia.com.ui.contract.PhoneVerifyContract;
import jalsatro.chinahxmedia.com.ui.model.PhoneValidateModel;
import jalsatro.chinahxmedia.com.ui.presenter.PhoneValidatePresenter;
import jalsatro.chinahxmedia.com.view.CountDownButton;

import butterknife.BindView;

public class PhoneVerifyFragment extends BaseFragment<PhoneValidatePresenter, PhoneValidateModel> implements PhoneVerifyContract.View {
    @BindView(R.id.retake_pass_phone_edit) EditText phone_edit;
    @BindView(R.id.retake_pass_verify_code_edit) EditText verify_edit;
    @BindView(R.id.retake_pass_verify_code_send) CountDownButton btn_verify_code_send;
    @BindView(R.id.verify) Button verify;
    private OnPhoneValidateListener mListener;

    @Override
    public int layoutResID() {
        return R.layout.fragment_verify_phone;
    }

    @Override
    public void onBind(View contentView, Bundle savedInstanceState) {

        // Must run before the button is used; onDestroy calls the matching
        // btn_verify_code_send.onDestroy().
        btn_verify_code_send.onCreate();

        String phone = DribblePrefs.get(getContext()).getUserPhone();
        phone_edit.setText(phone);

        // Puts the cursor after the prefilled number; with no stored phone the length is 0 and the
        // cursor sits at the start.
        phone_edit.setSelection(phone_edit.length());

        btn_verify_code_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.sendValidateCode();
            }
        });

        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.validate();
            }
        });
    }

    @Override
    public void onDestroy() {
        btn_verify_code_send.onDestroy();
        super.onDestroy();
    }

    @Override
    public String getPhone() {
        return phone_edit.getText().toString();
    }

    @Override
    public String getValidateCode() {
        return verify_edit.getText().toString();
    }

    @Override
    public void sendValidateCodeSuccess() {
        // The countdown starts only when the presenter calls this method, not from the click
        // handler in onBind.
        btn_verify_code_send.start();
    }

    @Override
    public void validateSuccess(String phone, String validateCode, String verifyToken) {
        // If no listener has been set, a successful validation is dropped without notice, so the
        // host should set one before the user can tap verify.
        if (mListener != null)
            mListener.onValidateSuccess(phone, validateCode, verifyToken);
    }

    @Override
    public void showMessage(String message) {
        Toastor.show(message);
    }

    public void setOnPhoneValidateListener(OnPhoneValidateListener listener) {
        mListener = listener;
    }

    public interface OnPhoneValidateListener {
        void onValidateSuccess(String phone, String validateCode, String verifyToken);
    }
}
