/*
 * Looks up CurrencyReadFragment's indicator, news_pager and viewStatusBarMasking in the given root
 * and stores them in the fragment, then clears all three in unbind.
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

public class CurrencyReadFragment_ViewBinding<T extends CurrencyReadFragment>
    implements Unbinder {
  protected T target;

  @UiThread
  public CurrencyReadFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(
        source, R.id.info_news_subjects_indicator, "field 'indicator'", MagicIndicator.class);
    target.news_pager = Utils.findRequiredViewAsType(
        source, R.id.info_news_pager, "field 'news_pager'", ViewPager.class);
    // The masking view only needs to exist, so it is fetched as a plain View with no type check.
    target.viewStatusBarMasking = Utils.findRequiredView(
        source, R.id.view_status_bar_masking, "field 'viewStatusBarMasking'");
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because the first call nulls the target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.indicator = null;
    target.news_pager = null;
    target.viewStatusBarMasking = null;

    this.target = null;
  }
}
