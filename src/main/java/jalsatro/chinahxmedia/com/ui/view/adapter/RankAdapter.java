/*
 * Adds nothing to ExchangeAdapter; it serves the given fragments as pages, in list order, under
 * its own type.
 */
package jalsatro.chinahxmedia.com.ui.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * The ranking pages (overall, value, price) in the order of the list.
 */
public class RankAdapter extends ExchangeAdapter {

    public RankAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
