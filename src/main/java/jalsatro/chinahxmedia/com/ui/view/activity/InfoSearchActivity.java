/*
 * Hosts the search screen: onBind titles the page and places CommonSearchFragment in the frame.
 * Back presses and up navigation go first to an attached fragment implementing
 * BackHandledInterface, and fall back to the default behaviour when it returns false or none is
 * attached.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.base.BaseActivity;
import jalsatro.chinahxmedia.com.ui.view.fragment.BackHandledInterface;
import jalsatro.chinahxmedia.com.ui.view.fragment.CommonSearchFragment;

import com.baidu.mobstat.StatService;

public class InfoSearchActivity extends BaseActivity {

//    用来拦截返回
    @Override
    public void onAttachFragment(Fragment fragment) {
        if (fragment instanceof BackHandledInterface) {
            mBack = (BackHandledInterface) fragment;
        }
    }

    @Override
    protected void onMaskNavigateUp() {
        // Sends up navigation through the same fragment-first back handling.
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //统计百度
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

        // replace drops any fragment already in the frame and puts in a new search fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.simple_frame_layout, CommonSearchFragment.newInstance())
                .commit();
    }

    private BackHandledInterface mBack;
    @Override
    public void onBackPressed() {
        // Default back handling runs only if no handler is attached or the handler declines.
        if (mBack == null || !mBack.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
