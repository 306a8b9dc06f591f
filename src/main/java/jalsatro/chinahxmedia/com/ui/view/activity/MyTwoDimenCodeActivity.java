/*
 * Shows a fixed layout under a title and nothing else; no data is loaded or changed, so everything
 * on screen comes from the layout resource.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.os.Bundle;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.base.BaseActivity;

/**
 * The app's own QR code (二维码) from the "Mine" centre, to scan and download the app.
 */
public class MyTwoDimenCodeActivity extends BaseActivity {

    @Override
    public int layoutResID() {
        return R.layout.activity_my_two_dimen_code;
    }

    @Override
    public void onBind(Bundle savedInstanceState) {
        setTitle(R.string.two_dimen_code_title);
    }
}
