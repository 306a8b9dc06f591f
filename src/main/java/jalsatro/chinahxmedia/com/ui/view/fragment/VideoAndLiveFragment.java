/*
 * Hosts a three-page ViewPager of courses, subjects and live rooms under a RadioGroup of tabs,
 * sized below the status bar. A tab check moves the pager to the tab's child index, and a page
 * swipe clicks the tab at that position, so each control follows the other.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.base.BaseFragment;

import butterknife.BindView;

import com.cynovia.app.StatusBarCompat;

public class VideoAndLiveFragment extends BaseFragment {
    @BindView(R.id.collection_app_bar)
    AppBarLayout app_bar;
    @BindView(R.id.view_status_bar_masking)
    View status_bar_masking;
    @BindView(R.id.video_tab_group)
    RadioGroup tab_group;
    @BindView(R.id.video_live_pager)
    ViewPager video_pager;

    private VideoPagerAdapter mPagerAdapter;

    @Override
    public int layoutResID() {
        return R.layout.activity_video_live;
    }

    @Override
    public void onBind(View contentView, Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and above, the masking view takes the status bar's height so content
            // starts below it.
            status_bar_masking.getLayoutParams().height = StatusBarCompat.getStatusBarHeight(getContext());
        }

        video_pager.setAdapter(mPagerAdapter = new VideoPagerAdapter(getChildFragmentManager()));
        tab_group.setOnCheckedChangeListener((group, checkedId) -> {
            // The checked id is mapped back to the tab view, and its index in the group becomes
            // the page index, so the tab order must match the adapter's positions.
            video_pager.setCurrentItem(group.indexOfChild(contentView.findViewById(checkedId)));
        });
        // Clicking the first tab checks it, which fires the listener above and shows page 0 at
        // start.
        tab_group.getChildAt(0).performClick();

        video_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the checked tab in step when the user swipes between pages.
                tab_group.getChildAt(position).performClick();
            }
        });
    }

    /**
     * Fixed at three positions. The course fragment is built once and reused, while the other two
     * positions get new VideoFragment instances.
     */
    static class VideoPagerAdapter extends FragmentPagerAdapter {
        /**
         * The courses page; the subjects (TYPE_PRIMARY) and live rooms (TYPE_SECONDARY) follow it.
         */
        final CourseListFragment mCourseListFragment;

        public VideoPagerAdapter(FragmentManager fm) {
            super(fm);
            mCourseListFragment = CourseListFragment.newInstance("67");
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gives the course list, position 1 the primary type, and position 2 the
            // secondary type.
            return position == 0 ? mCourseListFragment : VideoFragment.newInstance(position == 1 ? TypedFragment.TYPE_PRIMARY : TypedFragment.TYPE_SECONDARY);
        }

        @Override
        public int getCount() {
            return 3;
        }

        void update(String productId) {
            // Forwards the product id to the course list page.
            mCourseListFragment.refresh(productId);
        }
    }
}
