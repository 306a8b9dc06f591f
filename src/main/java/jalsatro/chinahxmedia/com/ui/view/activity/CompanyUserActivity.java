/*
 * Shows the stored company user's profile read from DribblePrefs and lets the user edit it one
 * field at a time. Each edit row opens EditUserInfoActivity with a "key" naming the field and a
 * "value" holding the current text, except email, which opens EmailBindActivity. Every launch uses
 * request code 0. When an editor returns RESULT_OK, onActivityResult repaints all fields from the
 * UserEntity in the "user" extra, not just the edited one.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.prefs.DribblePrefs;
import jalsatro.chinahxmedia.com.base.BaseActivity;
import jalsatro.chinahxmedia.com.data.entity.UserEntity;

import butterknife.BindView;
import butterknife.OnClick;

public class CompanyUserActivity extends BaseActivity {

    @BindView(R.id.company_user_name)
    TextView name_edit;
    @BindView(R.id.company_user_email)
    TextView email_text;
    @BindView(R.id.company_user_phone)
    TextView phone_text;
    @BindView(R.id.company_user_tel)
    TextView tel_edit;
    @BindView(R.id.company_user_identity)
    TextView identity_edit;
    @BindView(R.id.company_user_code)
    TextView code_edit;
    @BindView(R.id.company_user_linkman)
    TextView linkman_edit;

    @Override
    public int layoutResID() {
        return R.layout.activity_company_user;
    }

    @Override
    public void onBind(Bundle bundle) {
        setTitle(R.string.company_user);

        initView(DribblePrefs.get(this).getUser());
    }

    /**
     * Fills six of the views directly from the entity getters. The linkman view is bound but not
     * written here.
     */
    private void initView(UserEntity user) {
        name_edit.setText(user.getRealName());
        email_text.setText(user.getEmail());
        phone_text.setText(user.getMobile());
        tel_edit.setText(user.getTelephone());
        identity_edit.setText(user.getCardID());
        code_edit.setText(user.getCommonID());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked, since every launch uses 0. On RESULT_OK the returned
        // user replaces every shown value, including fields that were not edited.
        if (resultCode == Activity.RESULT_OK) {
            UserEntity user = data.getParcelableExtra("user");
            initView(user);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({2131689710, 2131689716, 2131689719, 2131689713, 2131689722, 2131689725, 2131689728})
    public void onClick(View v) {
        // A new Intent is built on each click, so extras from an earlier edit never carry over.
        // The email case ignores this Intent and builds its own.
        Intent intent = new Intent(this, EditUserInfoActivity.class);
        switch (v.getId()) {
            // Each case pairs a field key string with the matching view's current text. A clicked
            // id with no case starts nothing.
            case R.id.edit_company_name_action:
                startActivityForResult(intent.putExtra("key", "realname")
                        .putExtra("value", name_edit.getText().toString()), 0);
                break;
            case R.id.edit_company_email_action:
                startActivityForResult(
                        new Intent(this, EmailBindActivity.class)
                                .putExtra("value", email_text.getText().toString()), 0);
                break;
            case R.id.edit_company_tel_action:
                startActivityForResult(intent.putExtra("key", "telephone")
                        .putExtra("value", tel_edit.getText().toString()), 0);
                break;
            case R.id.edit_company_identity_action:
                startActivityForResult(intent.putExtra("key", "cardid")
                        .putExtra("value", identity_edit.getText().toString()), 0);
                break;
            case R.id.edit_company_code_action:
                startActivityForResult(intent.putExtra("key", "commonid")
                        .putExtra("value", code_edit.getText().toString()), 0);
                break;
        }
    }
}
