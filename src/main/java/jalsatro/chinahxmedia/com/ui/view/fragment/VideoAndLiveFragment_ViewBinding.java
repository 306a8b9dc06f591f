/*
 * Fills and clears the @BindView fields of VideoAndLiveFragment. The constructor looks up each
 * view in the source view and assigns it to the target fragment, and unbind nulls those fields and
 * drops the target.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import jalsatro.chinahxmedia.com.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VideoAndLiveFragment_ViewBinding<T extends VideoAndLiveFragment> implements Unbinder {
  protected T target;

  @UiThread
  public VideoAndLiveFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The required-view lookups throw when an id is missing or has the wrong type, so a layout
    // mismatch fails at bind time.
    target.status_bar_masking = Utils.findRequiredView(source, R.id.view_status_bar_masking, "field 'status_bar_masking'");
    target.tab_group = Utils.findRequiredViewAsType(source, R.id.video_tab_group, "field 'tab_group'", RadioGroup.class);
    target.video_pager = Utils.findRequiredViewAsType(source, R.id.video_live_pager, "field 'video_pager'", ViewPager.class);
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.collection_app_bar, "field 'app_bar'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target is cleared after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.status_bar_masking = null;
    target.tab_group = null;
    target.video_pager = null;
    target.app_bar = null;

    this.target = null;
  }
}
