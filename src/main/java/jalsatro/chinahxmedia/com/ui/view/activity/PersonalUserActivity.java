/*
 * Reads the stored user from DribblePrefs and turns each field into a plain text row built in
 * code. A row with a key opens an editor for that field and passes the current value along. Any
 * return from an editor rebuilds every row from the stored user, so a change shows here only once
 * it is in that stored user.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.prefs.DribblePrefs;
import jalsatro.chinahxmedia.com.base.BaseActivity;
import jalsatro.chinahxmedia.com.data.entity.UserEntity;

import com.cynovia.utils.DisplayUtils;

/**
 * The personal investor's details, twin of CompanyUserActivity (which a company user is sent to
 * instead). Each editable row opens its editor; the rows are reread from the stored user on return.
 */
public class PersonalUserActivity extends BaseActivity {

    private LinearLayout mRows;

    @Override
    public int layoutResID() {
        return R.layout.activity_personal_user;
    }

    @Override
    public void onBind(Bundle savedInstanceState) {
        // A company user is redirected before any view is looked up, and the return keeps the rest
        // of onBind from running on a finishing screen.
        if (DribblePrefs.get(this).isCompanyUser()) {
            startActivityAndFinish(CompanyUserActivity.class);
            return;
        }
        setTitle(R.string.personal_user_title);
        mRows = (LinearLayout) findViewById(R.id.personal_user_rows);
        showUser(DribblePrefs.get(this).getUser());
    }

    private void showUser(UserEntity user) {
        // Clearing first lets showUser run again after an edit without doubling the rows.
        mRows.removeAllViews();
        addRow(R.string.personal_user_nickname, user.getNikeName(), "nikename");
        addRow(R.string.personal_user_realname, user.getRealName(), "realname");
        // The phone row has a null key, so it shows its value and cannot be tapped.
        addRow(R.string.personal_user_phone, user.getMobile(), null);
        addRow(R.string.personal_user_email, user.getEmail(), "email");
        addRow(R.string.personal_user_identity, user.getCardID(), "cardid");
    }

    /**
     * A row with a null key only shows its value; "email" goes to the email binding, any other key
     * to the generic editor.
     */
    private void addRow(int label, final String value, final String key) {
        TextView row = new TextView(this);
        // 16dp converted to pixels for this screen's density, used on all four sides.
        int p = (int) DisplayUtils.dp2px(this, 16);
        row.setPadding(p, p, p, p);
        // A null value shows as an empty field, e.g. a user with no email gets the label followed
        // by four spaces only.
        row.setText(getString(label) + "    " + (value == null ? "" : value));
        if (key != null) {
            row.setOnClickListener(v -> {
                Intent intent = "email".equals(key)
                        ? new Intent(this, EmailBindActivity.class)
                        : new Intent(this, EditUserInfoActivity.class).putExtra("key", key);
                startActivityForResult(intent.putExtra("value", value), 0);
            });
        }
        mRows.addView(row);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Neither the request code nor the result code is checked, so returning from any editor,
        // even after a cancel, rereads the user and rebuilds the rows.
        showUser(DribblePrefs.get(this).getUser());
        super.onActivityResult(requestCode, resultCode, data);
    }
}
