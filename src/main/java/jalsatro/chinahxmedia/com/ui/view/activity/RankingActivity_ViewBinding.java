/*
 * Looks up the activity's three views from a source view, assigns them to its fields and wires the
 * back button's click to onViewClicked. unbind clears the fields, detaches the listener and nulls
 * the target, so it can be called only once.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import jalsatro.chinahxmedia.com.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RankingActivity_ViewBinding<T extends RankingActivity> implements Unbinder {
  protected T target;

  private View ibFindBackView;

  @UiThread
  public RankingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.viewStatusBarMasking = Utils.findRequiredView(source, R.id.view_status_bar_masking, "field 'viewStatusBarMasking'");
    View view;
    // A single lookup serves both the field and the click handler, which is why the error
    // description mentions both.
    view = Utils.findRequiredView(source, R.id.ib_find_back, "field 'ibFindBack' and method 'onViewClicked'");
    target.ibFindBack = Utils.castView(view, R.id.ib_find_back, "field 'ibFindBack'", ImageButton.class);
    // The raw view is kept so that unbind can still detach the listener after the target's field
    // has been cleared.
    ibFindBackView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after a previous one, then
    // forwards accepted clicks through doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.simpleFrameLayout = Utils.findRequiredViewAsType(source, R.id.simple_frame_layout, "field 'simpleFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewStatusBarMasking = null;
    target.ibFindBack = null;
    target.simpleFrameLayout = null;

    // Removing the listener drops its reference to target, so the view no longer holds on to the
    // activity.
    ibFindBackView.setOnClickListener(null);
    ibFindBackView = null;

    this.target = null;
  }
}
