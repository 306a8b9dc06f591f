/*
 * Builds its two pages once in onBind and hands them to a pager run by the child fragment manager,
 * then links the tab bar to the pager.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.base.BaseFragment;
import jalsatro.chinahxmedia.com.ui.view.adapter.ExchangeAdapter;

import java.util.ArrayList;

/**
 * The exchange quotes page of the home feed: Bitcoin and Litecoin tabs.
 */
public class ExchangeFragment extends BaseFragment {

    @Override
    public int layoutResID() {
        return R.layout.fragment_exchange;
    }

    @Override
    public void onBind(View contentView, Bundle savedInstanceState) {
        ViewPager pager = (ViewPager) contentView.findViewById(R.id.exchange_pager);
        TabLayout tabs = (TabLayout) contentView.findViewById(R.id.exchange_tabs);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new BitcoinFragment());
        fragments.add(new LitecoinFragment());
        // The child manager ties the pages to this fragment's lifetime rather than the activity's.
        pager.setAdapter(new ExchangeAdapter(getChildFragmentManager(), fragments));
        tabs.setupWithViewPager(pager);
        // The titles are set after setupWithViewPager, which creates one tab per page. There are
        // two pages, so indexes 0 and 1 exist, and the titles must follow the order of the list
        // above.
        tabs.getTabAt(0).setText(R.string.exchange_bitcoin);
        tabs.getTabAt(1).setText(R.string.exchange_litecoin);
    }
}
