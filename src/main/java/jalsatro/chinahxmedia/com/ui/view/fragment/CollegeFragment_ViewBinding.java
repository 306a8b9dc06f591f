/*
 * Fills CollegeFragment's annotated fields from views found under a source view and sends clicks
 * on the three image buttons to its onViewClicked. Each lookup is required, so a missing id or a
 * view of the wrong type throws at bind time instead of leaving a null field. unbind undoes every
 * assignment and listener and works once per binding.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.view.VpSwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CollegeFragment_ViewBinding<T extends CollegeFragment> implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and a second unbind call detects that and
   * throws.
   */
  protected T target;

  /**
   * The clickable views are kept here so unbind can still remove their listeners after it has
   * cleared the target's fields.
   */
  private View collegeLiveView;

  private View collegeCoursesView;

  private View collegeColumnView;

  @UiThread
  public CollegeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: looked up, cast into the target field, saved, then given a
    // listener.
    View view;
    target.viewStatusBarMasking = Utils.findRequiredView(source, R.id.view_status_bar_masking, "field 'viewStatusBarMasking'");
    target.rvShowLive = Utils.findRequiredViewAsType(source, R.id.rv_show_live, "field 'rvShowLive'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.college_live, "field 'collegeLive' and method 'onViewClicked'");
    target.collegeLive = Utils.castView(view, R.id.college_live, "field 'collegeLive'", ImageView.class);
    collegeLiveView = view;
    // A debouncing listener ignores a further click that comes before the current one has settled,
    // so a quick double tap starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.college_courses, "field 'collegeCourses' and method 'onViewClicked'");
    target.collegeCourses = Utils.castView(view, R.id.college_courses, "field 'collegeCourses'", ImageView.class);
    collegeCoursesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.college_column, "field 'collegeColumn' and method 'onViewClicked'");
    target.collegeColumn = Utils.castView(view, R.id.college_column, "field 'collegeColumn'", ImageView.class);
    collegeColumnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", VpSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, which would otherwise fail with a NullPointerException on
    // the listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewStatusBarMasking = null;
    target.rvShowLive = null;
    target.collegeLive = null;
    target.collegeCourses = null;
    target.collegeColumn = null;
    target.refreshLayout = null;

    // Removing the listeners stops the views from keeping a reference to the fragment after its
    // view is destroyed.
    collegeLiveView.setOnClickListener(null);
    collegeLiveView = null;
    collegeCoursesView.setOnClickListener(null);
    collegeCoursesView = null;
    collegeColumnView.setOnClickListener(null);
    collegeColumnView = null;

    this.target = null;
  }
}
