/*
 * Behaves exactly as ExchangeAdapter and serves the given fragment list as pages. Which page holds
 * the article and which the comments depends only on the order of the caller's list.
 */
package jalsatro.chinahxmedia.com.ui.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * The pages of a VerticalViewPager: the article at 0, its comments at 1.
 */
public class VerticalPagerAdapter extends ExchangeAdapter {

    public VerticalPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
