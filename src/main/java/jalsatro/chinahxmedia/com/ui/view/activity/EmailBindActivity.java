/*
 * Hosts the email binding flow in one frame. With no "value" extra it shows the bind step at once.
 * Otherwise it first shows the validate step for that value, and when validation reports success
 * it pushes the bind step onto the back stack. The title tracks which step is visible, including
 * after recreation and on back navigation.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.os.Bundle;
import android.text.TextUtils;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.base.BaseActivity;
import jalsatro.chinahxmedia.com.ui.view.fragment.EmailBindFragment;
import jalsatro.chinahxmedia.com.ui.view.fragment.PassRetakeFragment;
import jalsatro.chinahxmedia.com.ui.view.fragment.TypedFragment;

public class EmailBindActivity extends BaseActivity {
    @Override
    public int layoutResID() {
        return R.layout.simple_frame_layout;
    }

    @Override
    public void onBind(Bundle savedInstanceState) {
        String value = getIntent().getStringExtra("value");
        // The tagged fragment is looked up only on recreation, when the fragment manager has
        // already restored it, so a second copy must not be added.
        EmailBindFragment restored = savedInstanceState == null ? null : (EmailBindFragment)
                getSupportFragmentManager().findFragmentByTag(EmailBindFragment.class.getSimpleName());
        EmailBindFragment fragment;
        if (TextUtils.isEmpty(value)) {
            setTitle(R.string.bind_email);
            fragment = restored != null ? restored : EmailBindFragment.newInstance(TypedFragment.TYPE_SECONDARY, null);
        } else {
            setTitle(R.string.validate_email);
            fragment = restored != null ? restored : EmailBindFragment.newInstance(TypedFragment.TYPE_PRIMARY, value);
            // Set on restored and new fragments alike, so a recreated validate step still moves on
            // to the bind step.
            fragment.setOnEmailValidateListener(() -> {
                setTitle(R.string.bind_email);
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.simple_frame_layout, EmailBindFragment.newInstance(TypedFragment.TYPE_SECONDARY))
                        .addToBackStack(PassRetakeFragment.class.getSimpleName())
                        .commit();
            });
        }

        if (restored == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.simple_frame_layout, fragment, EmailBindFragment.class.getSimpleName())
                    .commit();
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            setTitle(R.string.bind_email);
        }
    }

    @Override
    public void onBackPressed() {
        // With an entry on the stack, back pops the bind step and shows the validate step again,
        // so the title is reverted before super pops it.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0)
            setTitle(R.string.validate_email);
        super.onBackPressed();
    }
}
