/*
 * Second registration screen: collects a password, its confirmation and agreement consent, and
 * hands the registration over to the presenter. newInstance stores the first step's username,
 * phone and code in the arguments bundle. The getters expose the current field values through the
 * contract. The back arrow closes nothing itself; it posts a register_previous event for whatever
 * subscribes to it.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.Toastor;
import jalsatro.chinahxmedia.com.base.BaseFragment;
import jalsatro.chinahxmedia.com.ui.contract.Register2ndContract;
import jalsatro.chinahxmedia.com.ui.model.Register2ndModel;
import jalsatro.chinahxmedia.com.ui.presenter.Register2ndPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynovia.app.StatusBarCompat;

public class RegisterStep2ndFragment extends BaseFragment<Register2ndPresenter, Register2ndModel>
        implements Register2ndContract.View {

    @BindView(R.id.register_agreement_check)
    CheckBox agreement_checker;
    @BindView(R.id.register_content)
    View content;
    @BindView(R.id.register_pass_confirm_edit)
    EditText pass_confirm_edit;
    @BindView(R.id.register_pass_edit)
    EditText pass_edit;


    public RegisterStep2ndFragment() {
    }

    /**
     * The keys are the literals "username", "phone" and "code", and any reader of the arguments
     * must use the same keys; because the values sit in the arguments bundle, they survive the
     * fragment being re-created.
     */
    public static RegisterStep2ndFragment newInstance(String username, String phone, String code) {

        RegisterStep2ndFragment fragment = new RegisterStep2ndFragment();
        Bundle args = new Bundle();
        args.putString("username", username);
        args.putString("phone", phone);
        args.putString("code", code);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int layoutResID() {
        return R.layout.fragment_register_step_2;
    }

    @Override
    public void onBind(View contentView, Bundle savedInstanceState) {
        // Applies the same status-bar top padding as the first step, and only on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            content.setPadding(0,StatusBarCompat.getStatusBarHeight(getContext()),0,0);
        }
    }

    @OnClick({R.id.register, R.id.back_arrow})
    public void onClick(View view) {

        if (view.getId() == R.id.register) {
            // Only forwards the click; no field is checked here.
            mPresenter.register();

        } else if (view.getId() == R.id.back_arrow) {
            // Posts the event with a null payload, so a subscriber cannot rely on the object it
            // receives.
            getRxManager().post("register_previous", null);
        }
    }

    @Override
    public String getPass() {
        return pass_edit.getText().toString();
    }

    @Override
    public String getConfirmPass() {
        return pass_confirm_edit.getText().toString();
    }

    @Override
    public boolean isAgreementChecked() {
        return agreement_checker.isChecked();
    }

    @Override
    public void registerSuccess() {

    }

    @Override
    public void showMessage(String message) {
        Toastor.show(message);
    }
}
