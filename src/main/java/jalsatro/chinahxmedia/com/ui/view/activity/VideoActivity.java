package jalsatro.chinahxmedia.com.ui.view.activity;

import android.os.Bundle;

import jalsatro.chinahxmedia.com.base.BaseSimpleActivity;

/**
 * Has no content, and layoutResID returns the literal 1 instead of an R.layout id.
 */
public class VideoActivity extends BaseSimpleActivity {

    @Override
    public int layoutResID() {
        return 1;
    }

    @Override
    public void onBind(Bundle savedInstanceState) {
    }

}
