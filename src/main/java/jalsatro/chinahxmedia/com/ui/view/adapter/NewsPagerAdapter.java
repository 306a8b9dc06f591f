/*
 * Creates one page fragment per id in a list of ids for a ViewPager. Id "105" gets an
 * ActiveFragment, and every other id gets a NewsListFragment built from the id and its position.
 */
package jalsatro.chinahxmedia.com.ui.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;

import jalsatro.chinahxmedia.com.ui.view.fragment.ActiveFragment;
import jalsatro.chinahxmedia.com.ui.view.fragment.NewsListFragment;

import java.util.ArrayList;

public class NewsPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Kept by reference, not copied, so the page count follows later changes the caller makes to
     * the list.
     */
    private final ArrayList<String> mIds;
    /**
     * Zero, the default for the two-argument constructor, selects the newInstance overload without
     * padding.
     */
    private int mTopPadding;

    public NewsPagerAdapter(FragmentManager fm, ArrayList<String> ids) {
        super(fm);
        mIds = ids;
    }

    public NewsPagerAdapter(FragmentManager fm, ArrayList<String> ids, int topPadding) {
        super(fm);
        mTopPadding = topPadding;
        mIds = ids;
    }

    @Override
    public Fragment getItem(int position) {
        return TextUtils.equals(mIds.get(position), "105") ? new ActiveFragment() :
                mTopPadding == 0 ? NewsListFragment.newInstance(mIds.get(position), position) : NewsListFragment.newInstance(mIds.get(position), mTopPadding, position);
    }

    @Override
    public int getCount() {
        return mIds == null ? 0 : mIds.size();
    }
}
