/*
 * Shows collected items on two swipeable pages kept in step with a row of radio-button tabs.
 * Swiping to a page clicks the tab at the same child index, and checking a tab moves the pager to
 * that tab's index without animation, so either control drives the other. The first page is a
 * CollectionFragment of TYPE_PRIMARY and the second one of TYPE_SECONDARY. The back arrow finishes
 * the activity.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.base.BaseSimpleActivity;
import jalsatro.chinahxmedia.com.ui.view.fragment.CollectionFragment;
import jalsatro.chinahxmedia.com.ui.view.fragment.TypedFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynovia.app.StatusBarCompat;
import com.cynovia.utils.DisplayUtils;

public class CollectionActivity extends BaseSimpleActivity {


    @BindView(R.id.collection_tab_group)
    RadioGroup tab_group;
    @BindView(R.id.collection_pager)
    ViewPager collection_pager;

    @Override
    public int layoutResID() {
        return R.layout.activity_collection;
    }

    @Override
    public void onBind(Bundle savedInstanceState) {
        StatusBarCompat.setColorNoTranslucent(this, ContextCompat.getColor(this, R.color.colorUserCenterBg));
        // Leaves a 10 dp gap between pages, converted to pixels for this screen.
        collection_pager.setPageMargin((int) DisplayUtils.dp2px(this, 10));
        collection_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Assumes the tab group's children line up one to one with page positions, for
                // example page 1 clicks the second child.
                tab_group.getChildAt(position).performClick();
            }
        });
        collection_pager.setAdapter(new CollectionPagerAdapter(getSupportFragmentManager()));
        tab_group.setOnCheckedChangeListener((group, checkedId) -> {
            // Maps the checked id to its child position, so checking the second tab selects page
            // 1; passing false skips the scroll animation.
            collection_pager.setCurrentItem(group.indexOfChild(findViewById(checkedId)), false);
        });
        // Clicking the first tab at startup checks it, which through the listener above shows page
        // 0.
        tab_group.getChildAt(0).performClick();
    }

    @OnClick(R.id.back_arrow)
    public void onClick() {
        finish();
    }

    /**
     * Static, so the adapter holds no reference to the activity.
     */
    static class CollectionPagerAdapter extends FragmentPagerAdapter {

        public CollectionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Page 0 gets TYPE_PRIMARY and every other position gets TYPE_SECONDARY. This only
            // works because getCount is 2.
            return position == 0 ? CollectionFragment.newInstance(TypedFragment.TYPE_PRIMARY) : CollectionFragment.newInstance(TypedFragment.TYPE_SECONDARY);
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

}
