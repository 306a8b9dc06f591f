/*
 * Serves pages straight from the fragment list it is given, so the pager shows them in list order
 * and never creates fragments itself.
 */
package jalsatro.chinahxmedia.com.ui.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page for each fragment of the list, in its order; the list is held, not copied.
 */
public class ExchangeAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;

    public ExchangeAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager never asks getItem for a position.
        return mFragments == null ? 0 : mFragments.size();
    }
}
