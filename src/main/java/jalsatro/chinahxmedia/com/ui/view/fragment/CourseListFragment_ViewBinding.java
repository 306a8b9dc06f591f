/*
 * Binds CourseListFragment's only view field to the view with id simple_recycler_view_ripe and
 * releases it on unbind. The lookup fails if the view is missing or is not a TRecyclerView.
 * Unbinding a second time throws IllegalStateException because the target has already been
 * cleared.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.view.TRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CourseListFragment_ViewBinding<T extends CourseListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CourseListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.course_list = Utils.findRequiredViewAsType(source, R.id.simple_recycler_view_ripe, "field 'course_list'", TRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.course_list = null;

    this.target = null;
  }
}
