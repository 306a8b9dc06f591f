/*
 * Runs a two-step registration flow inside one frame layout. onBind places the first-step
 * fragment, or reuses the one restored after recreation. It gives that fragment a listener that
 * swaps in the second step with the entered username, phone and code, and subscribes to a
 * "register_previous" event that acts as a back press.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.os.Bundle;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.base.BaseSimpleActivity;
import jalsatro.chinahxmedia.com.ui.view.fragment.PassRetakeFragment;
import jalsatro.chinahxmedia.com.ui.view.fragment.RegisterStep1stFragment;
import jalsatro.chinahxmedia.com.ui.view.fragment.RegisterStep2ndFragment;

import com.cynovia.app.StatusBarCompat;

public class RegisterActivity extends BaseSimpleActivity {
    @Override
    public int layoutResID() {
        return R.layout.simple_frame_layout;
    }

    @Override
    public void onBind(Bundle savedInstanceState) {
        StatusBarCompat.setTransparent(this);

        // After recreation the fragment manager restores the first step under its tag. Looking it
        // up avoids adding a duplicate and lets the listener, which is not saved, be attached
        // again.
        RegisterStep1stFragment fragment = savedInstanceState == null ? null : (RegisterStep1stFragment)
                getSupportFragmentManager().findFragmentByTag(RegisterStep1stFragment.class.getSimpleName());
        boolean restored = fragment != null;
        if (!restored) {
            fragment = new RegisterStep1stFragment();
        }
        // The second step goes on the back stack, so back pops to the first step rather than
        // leaving the activity.
        fragment.setOnNextStepListener((username, phone, code) ->
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.simple_frame_layout, RegisterStep2ndFragment.newInstance(username, phone, code))
                    .addToBackStack(PassRetakeFragment.class.getSimpleName())
                    .commit()
        );

        // Only a newly created fragment is added here; a restored one is already in the container.
        if (!restored) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.simple_frame_layout, fragment, RegisterStep1stFragment.class.getSimpleName())
                    .commit();
        }

        // Posting "register_previous" on the rx manager behaves like a back press: it pops from
        // step two to step one, or leaves from step one.
        getRxManager().on("register_previous", o -> {
            onBackPressed();
        });
    }

}
