/*
 * Hosts a CourseListFragment for the class id passed in the "course_class_id" intent extra, shown
 * under the course title inside simple_frame_layout.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.os.Bundle;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.base.BaseActivity;
import jalsatro.chinahxmedia.com.ui.view.fragment.CourseListFragment;

public class CourseListActivity extends BaseActivity {

    @Override
    public int layoutResID() {
        return R.layout.simple_frame_layout;
    }

    @Override
    public void onBind(Bundle bundle) {
        setTitle(R.string.course);
        // The extra is passed on unchanged. If it is missing, getStringExtra returns null and
        // newInstance receives null.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.simple_frame_layout, CourseListFragment
                        .newInstance(getIntent().getStringExtra("course_class_id")))
                .commit();
    }

}
