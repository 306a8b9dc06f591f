/*
 * Hosts both password steps in one frame. The phone check fragment comes first; once it reports a
 * phone and code, it is replaced by the new-password fragment, which carries phone, code and
 * remark.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.os.Bundle;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.base.BaseActivity;
import jalsatro.chinahxmedia.com.ui.view.fragment.PassRetakeFragment;
import jalsatro.chinahxmedia.com.ui.view.fragment.PhoneVerifyFragment;

/**
 * Change the password in two steps: verify the phone by SMS code, then set the new password.
 */
public class PassRetakeActivity extends BaseActivity {

    @Override
    public int layoutResID() {
        return R.layout.simple_frame_layout;
    }

    @Override
    public void onBind(Bundle savedInstanceState) {
        setTitle(R.string.pass_retake_title);
        // On recreation the manager restores the phone check fragment under its tag, so it is
        // looked up rather than added twice. The listener lives only in the fragment object, so it
        // is set again in both cases.
        PhoneVerifyFragment fragment = savedInstanceState == null ? null : (PhoneVerifyFragment)
                getSupportFragmentManager().findFragmentByTag(PhoneVerifyFragment.class.getSimpleName());
        boolean restored = fragment != null;
        if (!restored) {
            fragment = new PhoneVerifyFragment();
        }
        // Step 2 goes on the back stack, so back returns to the phone check.
        fragment.setOnPhoneValidateListener((phone, code, remark) ->
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.simple_frame_layout, PassRetakeFragment.newInstance(phone, code, remark))
                        .addToBackStack(PassRetakeFragment.class.getSimpleName())
                        .commit());
        // Only a fresh start adds the fragment; when restored, the manager already shows it under
        // the tag used for the lookup above.
        if (!restored) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.simple_frame_layout, fragment, PhoneVerifyFragment.class.getSimpleName())
                    .commit();
        }
    }
}
