/*
 * Holds the form where a user enters and confirms a new password. newInstance stores the phone,
 * code and remark in the arguments. A click on the complete button hands control to the
 * presenter's passRetake, which can read both entries through getPass and getPassConfirm and
 * report results through showMessage as toasts. The view returns the raw field text and leaves all
 * checking to the presenter.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.Toastor;
import jalsatro.chinahxmedia.com.base.BaseFragment;
import jalsatro.chinahxmedia.com.ui.contract.PassRetakeContract;
import jalsatro.chinahxmedia.com.ui.model.PassRetakeModel;
import jalsatro.chinahxmedia.com.ui.presenter.PassRetakePresenter;

import butterknife.BindView;

public class PassRetakeFragment extends BaseFragment<PassRetakePresenter, PassRetakeModel> implements PassRetakeContract.View {

    @BindView(R.id.retake_pass_edit)
    EditText pass_edit;
    @BindView(R.id.retake_pass_confirm_edit)
    EditText pass_confirm_edit;
    @BindView(R.id.complete)
    Button complete;

    public static PassRetakeFragment newInstance(String phone, String code, String remark) {
        PassRetakeFragment instance = new PassRetakeFragment();
        Bundle args = new Bundle();
        args.putString("validate_phone", phone);
        args.putString("validate_code", code);
        args.putString("validate_remark", remark);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public int layoutResID() {
        return R.layout.fragment_pass_retake;
    }

    @Override
    public void onBind(View contentView, Bundle savedInstanceState) {
        // The fragment does no work on the click; it only forwards it to the presenter.
        complete.setOnClickListener(v -> mPresenter.passRetake());
    }

    @Override
    public String getPass() {
        // Returns the text exactly as typed, with no trimming, so an empty field yields an empty
        // string.
        return pass_edit.getText().toString();
    }

    @Override
    public String getPassConfirm() {
        return pass_confirm_edit.getText().toString();
    }

    @Override
    public void showMessage(String msg) {
        // Messages from the presenter are shown only as toasts.
        Toastor.show(msg);
    }
}
