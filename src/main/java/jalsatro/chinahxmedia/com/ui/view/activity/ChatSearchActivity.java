/*
 * Hosts a search fragment in a simple frame layout and lets that fragment handle back presses
 * first. onAttachFragment keeps any attached fragment that implements BackHandledInterface.
 * onBackPressed asks it, and the default back runs only when none is attached or it returns false.
 * onCreate records a statistics event before the usual setup.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.base.BaseActivity;
import jalsatro.chinahxmedia.com.ui.view.fragment.BackHandledInterface;
import jalsatro.chinahxmedia.com.ui.view.fragment.CommonSearchFragment;

import com.baidu.mobstat.StatService;

public class ChatSearchActivity extends BaseActivity {
    private BackHandledInterface mBack;


    @Override
    public void onAttachFragment(Fragment fragment) {
        // If more than one such fragment attaches, the last one attached wins.
        if (fragment instanceof BackHandledInterface) {
            this.mBack = (BackHandledInterface) fragment;
        }
    }

    @Override
    protected void onMaskNavigateUp() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatService.onEvent(this, "searchmessage", "搜索信息");
        super.onCreate(savedInstanceState);
    }

    @Override
    public int layoutResID() {
        return R.layout.simple_frame_layout;
    }

    @Override
    public void onBind(Bundle savedInstanceState) {
        setTitle(R.string.info_search);
        // replace, not add, so the frame holds this single search fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.simple_frame_layout, CommonSearchFragment.newInstance())
                .commit();
    }

    @Override
    public void onBackPressed() {
        if (mBack == null || !mBack.onBackPressed()) {
            super.onBackPressed();
        }
    }


}
