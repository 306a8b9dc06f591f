/*
 * Supplies the simple_recyclerview_ripe layout to BaseFragment and does nothing when bound.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.os.Bundle;
import android.view.View;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.base.BaseFragment;

public class AdvEarningsFragment extends BaseFragment {

    @Override
    public int layoutResID() {
        return R.layout.simple_recyclerview_ripe;
    }

    @Override
    public void onBind(View view, Bundle savedInstanceState) {

    }

}
