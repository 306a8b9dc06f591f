/*
 * Hosts a one-page ViewPager whose only page is a course list fragment created with a fixed
 * argument. onBind builds the pager adapter on the support fragment manager, and the back button
 * closes the screen.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.base.BaseSimpleActivity;
import jalsatro.chinahxmedia.com.ui.view.fragment.CourseListFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class CollegeCoursesActivity extends BaseSimpleActivity {
	@BindView(R.id.view_status_bar_masking)
	View status_bar_masking;
	@BindView(R.id.collection_app_bar)
	AppBarLayout app_bar;
	@BindView(R.id.back)
	ImageButton back;
	@BindView(R.id.video_live_pager)
	ViewPager video_pager;
	private VideoPagerAdapter mPagerAdapter;

	@Override
	public int layoutResID() {
		return R.layout.activity_college_courses;
	}

	@Override
	public void onBind(final Bundle savedInstanceState) {
		video_pager.setAdapter(mPagerAdapter = new VideoPagerAdapter(getSupportFragmentManager()));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}

	@OnClick(R.id.back)
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.back:
				finish();
				break;
		}
	}

	/**
	 * Holds one CourseListFragment for the adapter's whole lifetime and returns it for any
	 * position. Because getCount returns 1, the pager only ever asks for position 0.
	 */
	static class VideoPagerAdapter extends FragmentPagerAdapter {
		/**
		 * Created when the adapter is constructed, so the fragment already exists before the pager
		 * first calls getItem.
		 */
		final CourseListFragment mCourseListFragment = CourseListFragment.newInstance("67");

		public VideoPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return mCourseListFragment;
		}

		@Override
		public int getCount() {
			return 1;
		}

		/**
		 * Forwards the name to refresh on the same fragment instance the pager displays.
		 */
		void update(String name) {
			mCourseListFragment.refresh(name);
		}
	}
}
