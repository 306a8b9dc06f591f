/*
 * Binds the views of AllMarketFragment. The constructor looks up each required view by id, with a
 * type check where a specific class is needed, and assigns it to the fragment's field; a missing
 * or mistyped view throws. unbind nulls those fields and drops the target.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.view.indicator.MagicIndicator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AllMarketFragment_ViewBinding<T extends AllMarketFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AllMarketFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.status_bar_masking = Utils.findRequiredView(source, R.id.view_status_bar_masking, "field 'status_bar_masking'");
    target.indicator = Utils.findRequiredViewAsType(source, R.id.market_subjects_indicator, "field 'indicator'", MagicIndicator.class);
    target.market_pager = Utils.findRequiredViewAsType(source, R.id.market_pager, "field 'market_pager'", ViewPager.class);
    target.app_bar = Utils.findRequiredView(source, R.id.market_app_bar, "field 'app_bar'");
    target.jump = Utils.findRequiredViewAsType(source, R.id.btn_jump_inner_page, "field 'jump'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.status_bar_masking = null;
    target.indicator = null;
    target.market_pager = null;
    target.app_bar = null;
    target.jump = null;

    this.target = null;
  }
}
