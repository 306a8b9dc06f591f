/*
 * An email screen in an MVP setup. The presenter reads the address and code through getEmail and
 * getEmailCode and reports back through sendEmailCodeSuccess, validateEmailSuccess and
 * showMessage. The type from TypedFragment selects between checking an existing email, which may
 * be prefilled from the arguments, and binding a new one. On success the host is told through the
 * optional OnEmailValidateListener.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.Toastor;
import jalsatro.chinahxmedia.com.ui.contract.EmailBindContract;
import jalsatro.chinahxmedia.com.ui.model.EmailBindModel;
import jalsatro.chinahxmedia.com.ui.presenter.EmailBindPresenter;
import jalsatro.chinahxmedia.com.view.CountDownButton;

import butterknife.BindView;

/**
 * 描述：邮箱验证
 */
@SuppressLint("ValidFragment")
public class EmailBindFragment extends TypedFragment<EmailBindPresenter, EmailBindModel>
        implements EmailBindContract.View
{
    @BindView(R.id.email_edit)
    EditText email_edit;
    @BindView(R.id.email_code_edit)
    EditText email_code_edit;
    @BindView(R.id.email_code_send)
    CountDownButton code_send;
    @BindView(R.id.verify)
    Button verify;

    public EmailBindFragment() {
    }

    public EmailBindFragment(int type) {
        super(type);
    }

    public static EmailBindFragment newInstance(int type) {
        EmailBindFragment fragment = new EmailBindFragment(type);
        return fragment;
    }

    public static EmailBindFragment newInstance(int type,String email) {
        EmailBindFragment fragment = new EmailBindFragment(type);
        // Writes into the bundle the typed constructor leaves in place, under the key onBind reads
        // to prefill the field in TYPE_PRIMARY mode.
        fragment.getArguments().putString("value",email);
        return fragment;
    }

    @Override
    public int layoutResID() {
        return R.layout.fragment_verify_email;
    }

    @Override
    public void onBind(View contentView, Bundle savedInstanceState)
    {
        // Paired with code_send.onDestroy() in onDestroy.
        code_send.onCreate();
        // TYPE_PRIMARY checks an existing email and may prefill it; any other type binds a new
        // email and relabels the button.
        if (mType == TYPE_PRIMARY)
        {
            email_edit.setHint(R.string.hint_email_input);
            String email = getArguments().getString("value");
            if (!TextUtils.isEmpty(email))
            {
                email_edit.setText(email);
                email_edit.setSelection(email_edit.length());
            }
        } else
        {
            email_edit.setHint(R.string.hint_new_email_input);
            verify.setText(R.string.bind);
        }

        code_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click only asks the presenter; the countdown starts later in
                // sendEmailCodeSuccess, so a failed send does not lock the button.
                mPresenter.sendEmailCode();
            }
        });

        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.validateEmail();
            }
        });
    }

    @Override
    public String getEmail() {
        return email_edit.getText().toString();
    }

    @Override
    public String getEmailCode() {
        return email_code_edit.getText().toString();
    }

    @Override
    public void sendEmailCodeSuccess()
    {
        // Starts the resend countdown only after the presenter reports that the code was sent.
        code_send.start();
    }

    @Override
    public void validateEmailSuccess()
    {
        // No listener set means a successful validation has no effect on this screen beyond what
        // the presenter does.
        if (mListener != null)
        {
            mListener.onValidateSuccess();
        }
    }

    @Override
    public void showMessage(String msg) {
        Toastor.show(msg);
    }

    @Override
    public void onDestroy() {
        code_send.onDestroy();
        super.onDestroy();
    }

    public interface OnEmailValidateListener
    {
        void onValidateSuccess();
    }

    private OnEmailValidateListener mListener;

    public void setOnEmailValidateListener(OnEmailValidateListener listener)
    {
        mListener = listener;
    }
}
