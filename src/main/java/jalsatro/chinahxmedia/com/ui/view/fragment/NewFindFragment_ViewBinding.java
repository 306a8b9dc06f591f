/*
 * Connects NewFindFragment's indicator, pager and status bar masking view to the inflated layout
 * and later clears them. The first two are typed lookups that also check the view class.
 * viewStatusBarMasking uses findRequiredView because the field is a plain View. unbind nulls all
 * three fields and then the target, so a second call throws IllegalStateException.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.view.indicator.MagicIndicator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NewFindFragment_ViewBinding<T extends NewFindFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NewFindFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.info_news_subjects_indicator, "field 'indicator'", MagicIndicator.class);
    target.news_pager = Utils.findRequiredViewAsType(source, R.id.info_news_pager, "field 'news_pager'", ViewPager.class);
    // This lookup is required like the others, so a layout without view_status_bar_masking fails
    // here.
    target.viewStatusBarMasking = Utils.findRequiredView(source, R.id.view_status_bar_masking, "field 'viewStatusBarMasking'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.indicator = null;
    target.news_pager = null;
    target.viewStatusBarMasking = null;

    this.target = null;
  }
}
