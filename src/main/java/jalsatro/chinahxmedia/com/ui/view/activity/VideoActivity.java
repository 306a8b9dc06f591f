package jalsatro.chinahxmedia.com.ui.view.activity;

import android.os.Bundle;

import jalsatro.chinahxmedia.com.base.BaseSimpleActivity;

/**
 * Has no content, so layoutResID returns 0 (no layout).
 */
public class VideoActivity extends BaseSimpleActivity {

    @Override
    public int layoutResID() {
        return 0;
    }

    @Override
    public void onBind(Bundle savedInstanceState) {
    }

}
