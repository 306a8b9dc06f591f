/*
 * Edits one user-info value, acting as the view side of UserEditContract. The presenter supplies
 * the starting text and input type, and reads the text back through getValue when confirm is
 * pressed. It reports outcomes through showMessage, which shows a toast.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.Toastor;
import jalsatro.chinahxmedia.com.base.BaseActivity;
import jalsatro.chinahxmedia.com.ui.contract.UserEditContract;
import jalsatro.chinahxmedia.com.ui.model.UserEditModel;
import jalsatro.chinahxmedia.com.ui.presenter.UserEditPresenter;

import butterknife.BindView;

public class EditUserInfoActivity extends BaseActivity<UserEditPresenter,UserEditModel> implements UserEditContract.View {
    @BindView(R.id.user_info_edit)
    EditText user_info_edit;
    @BindView(R.id.user_info_edit_confirm)
    Button confirm;
    @Override
    public int layoutResID() {
        return R.layout.activity_user_info_edit;
    }

    @Override
    public void onBind(Bundle savedInstanceState) {
        //设置标题
        setTitle(R.string.user_info_edit);
        // The click only hands control to mPresenter.doEdit; reading and saving the value happen
        // there.
        confirm.setOnClickListener((View view)->mPresenter.doEdit());
    }

    @Override
    public void showPreEditValue(String value) {
        user_info_edit.setText(value);
    }

    @Override
    public void setInputType(int type) {
        // The cursor then moves to the end of whatever text the box holds at that moment, so it
        // lands after the preset value only if showPreEditValue ran first.
        user_info_edit.setInputType(type);
        //光标移至末尾
        user_info_edit.setSelection(user_info_edit.length());
    }

    @Override
    public String getValue() {
        return user_info_edit.getText().toString();
    }

    @Override
    public void showMessage(String message) {
        Toastor.show(message);
    }
}
