/*
 * First registration screen: collects a username, phone number and verification code and hands
 * them on to the next step. Clicks either go to the presenter (send the code, go next) or close
 * the activity. The getters expose the raw field text through the contract. The presenter answers
 * with sendValidateCodeSuccess, which starts the send button's countdown, or with nextStep, which
 * forwards the three values to the listener set through setOnNextStepListener.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.Toastor;
import jalsatro.chinahxmedia.com.base.BaseFragment;
import jalsatro.chinahxmedia.com.ui.contract.Register1stContract;
import jalsatro.chinahxmedia.com.ui.model.Register1stModel;
import jalsatro.chinahxmedia.com.ui.presenter.Register1stPresenter;
import jalsatro.chinahxmedia.com.view.CountDownButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynovia.app.StatusBarCompat;

public class RegisterStep1stFragment extends BaseFragment<Register1stPresenter, Register1stModel>
        implements Register1stContract.View {

    @BindView(R.id.register_verify_code_send)
    CountDownButton btn_verify_code_send;
    @BindView(R.id.register_verify_code_edit)
    EditText code_edit;
    @BindView(R.id.register_content)
    View content;
    @BindView(R.id.register_phone_edit)
    EditText phone_edit;
    @BindView(R.id.register_username_edit)
    EditText username_edit;


    /**
     * Set by the host through setOnNextStepListener; while it is null, nextStep drops the values.
     */
    private OnNextStepListener mListener;

    public RegisterStep1stFragment() {
    }


    @Override
    public int layoutResID() {
        return R.layout.fragment_register_step_1;
    }

    @Override
    public void onBind(View contentView, Bundle savedInstanceState) {
        // On KitKat and later, pads the top of the content by the status bar height so that the
        // layout starts below the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            content.setPadding(0,StatusBarCompat.getStatusBarHeight(getContext()),0,0);
        }

        // Starts the button's own lifecycle; onDestroy ends it with the matching call before the
        // fragment itself is destroyed.
        btn_verify_code_send.onCreate();
    }

    @OnClick({R.id.register_verify_code_send, R.id.back_arrow, R.id.register_next})
    public void onClick(View view) {
        // All three bound ids arrive at this one method, so the branch is chosen by the clicked
        // view's id.
        if (view.getId() == R.id.register_verify_code_send) {
            mPresenter.sendValidateCode();

        } else if (view.getId() == R.id.back_arrow) {
            getActivity().finish();

        } else if (view.getId() == R.id.register_next) {
            mPresenter.next();
        }
    }

    @Override
    public void onDestroy() {
        btn_verify_code_send.onDestroy();
        super.onDestroy();
    }

    @Override
    public String getUsername() {
        // Each getter returns the current text untrimmed; an empty field gives an empty string.
        return username_edit.getText().toString();
    }

    @Override
    public String getPhone() {
        return phone_edit.getText().toString();
    }

    @Override
    public String getValidateCode() {
        return code_edit.getText().toString();
    }

    @Override
    public void nextStep(String username, String phone, String code) {
        // Forwards the values in username, phone, code order, the same order that
        // RegisterStep2ndFragment.newInstance takes.
        if (mListener != null) {
            mListener.onNext(username, phone, code);
        }
    }

    @Override
    public void sendValidateCodeSuccess() {
        // The countdown starts only on this success callback, so a failed send leaves the button
        // as it was.
        btn_verify_code_send.start();
    }

    @Override
    public void showMessage(String message) {
        Toastor.show(message);
    }

    public void setOnNextStepListener(OnNextStepListener listener) {
        this.mListener = listener;
    }

    public interface OnNextStepListener {
        void onNext(String username, String phone, String code);
    }
}
