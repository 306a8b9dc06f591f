/*
 * Shows the courses of one course class in a TRecyclerView fed by CoursesRepository. The class id
 * travels from newInstance through the fragment arguments to onBind, which sets it as the
 * "course_class_id" parameter and fetches. A "collect" event refetches after clearing the list,
 * and refresh() does the same with a new id.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.base.BaseFragment;
import jalsatro.chinahxmedia.com.data.repository.CoursesRepository;
import jalsatro.chinahxmedia.com.ui.view.adapter.CourseItemDelegate;
import jalsatro.chinahxmedia.com.view.TRecyclerView;

import butterknife.BindView;

public class CourseListFragment extends BaseFragment {

	@BindView(R.id.simple_recycler_view_ripe) TRecyclerView course_list;

	public static CourseListFragment newInstance(String clsId) {
		CourseListFragment fragment = new CourseListFragment();
		final Bundle bundle = new Bundle();
		bundle.putString("course_class_id", clsId);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public int layoutResID() {
		return R.layout.simple_recyclerview_ripe;
	}

	@Override
	public void onBind(View contentView, Bundle savedInstanceState) {
		course_list.setGridManager(1).setRepository(CoursesRepository.class).addItemView(
				new CourseItemDelegate());
		// Reads the id from the arguments, so the fragment has to be created with newInstance for
		// getArguments() to hold it.
		course_list.putParam("course_class_id", getArguments().getString("course_class_id"));
		course_list.fetch();
		// On each "collect" event the items are cleared before reFetch, so the list is rebuilt
		// instead of appended to.
		getRxManager().on("collect", o -> {
			course_list.getAdapter().clearItems();
			course_list.reFetch();
		});
	}

	/**
	 * A null or empty id is ignored and the current class stays loaded; otherwise the parameter is
	 * replaced and the list reloads with its loading indicator.
	 */
	public void refresh(String rootId) {
		if (!TextUtils.isEmpty(rootId)) {
			course_list.putParam("course_class_id", rootId);
			course_list.getAdapter().clearItems();
			course_list.reFetchWithLoading();
		}
	}
}
