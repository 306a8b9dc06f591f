/*
 * Shows the disclaimer layout with its title set; there is no presenter, data or input beyond the
 * layout id and the title string.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.os.Bundle;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.base.BaseActivity;

/**
 * The disclaimer text, from Settings.
 */
public class DisclaimerActivity extends BaseActivity {

    @Override
    public int layoutResID() {
        return R.layout.activity_disclaimer;
    }

    @Override
    public void onBind(Bundle savedInstanceState) {
        setTitle(R.string.disclaimer_title);
    }
}
