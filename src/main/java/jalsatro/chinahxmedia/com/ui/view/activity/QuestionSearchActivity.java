/*
 * Hosts the search fragment in a plain frame layout and lets it intercept back and navigate-up
 * presses. onBind sets the title and places a new CommonSearchFragment. An attached fragment
 * implementing BackHandledInterface is kept in mBack, and onBackPressed lets it consume the event
 * before falling back to the default behaviour.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.base.BaseActivity;
import jalsatro.chinahxmedia.com.ui.view.fragment.BackHandledInterface;
import jalsatro.chinahxmedia.com.ui.view.fragment.CommonSearchFragment;

import com.baidu.mobstat.StatService;

public class QuestionSearchActivity extends BaseActivity {


    private BackHandledInterface mBack;
    /**
     * 直接将Fragment的回退事件交付给Activity处理。
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        if (fragment instanceof BackHandledInterface) {
            this.mBack = (BackHandledInterface) fragment;
        }
    }

    @Override
    protected void onMaskNavigateUp() {
        // Navigate-up takes the same path as the back key, so the fragment can intercept it as
        // well.
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Logs a search analytics event through Baidu Mobile Stats before the base onCreate runs.
        StatService.onEvent(this,"searchmessage","搜索信息");
        super.onCreate(savedInstanceState);
    }

    @Override
    public int layoutResID() {
        return R.layout.simple_frame_layout;
    }

    @Override
    public void onBind(Bundle savedInstanceState) {
        setTitle(R.string.info_search);
        // replace clears whatever fragment the container already holds before adding the new
        // search fragment.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.simple_frame_layout, CommonSearchFragment.newInstance())
                .commit();
    }

    @Override
    public void onBackPressed() {
        if(mBack == null || !mBack.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
