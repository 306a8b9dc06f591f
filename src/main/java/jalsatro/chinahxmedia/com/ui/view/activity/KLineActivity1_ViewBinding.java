/*
 * Binds the activity's view fields for Butter Knife: the constructor looks up each id in the given
 * root view and assigns the result to the matching field, and unbind clears them all. The lookup
 * helpers take the field name as a description, so a missing view, or one of the wrong class,
 * fails with an error naming that field. After unbind, every bound field of the activity is null,
 * so none of them may be used from then on.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.view.indicator.MagicIndicator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class KLineActivity1_ViewBinding<T extends KLineActivity1> implements Unbinder {
  protected T target;

  /**
   * Runs on the UI thread and keeps the target so unbind can clear the same object. Plain views
   * use findRequiredView, while fields with a concrete type use the AsType variant, which also
   * checks the view's class.
   */
  @UiThread
  public KLineActivity1_ViewBinding(T target, View source) {
    this.target = target;

    target.app_bar = Utils.findRequiredView(source, R.id.kline_app_bar, "field 'app_bar'");
    target.status_bar_masking = Utils.findRequiredView(source, R.id.view_status_bar_masking, "field 'status_bar_masking'");
    target.indicator = Utils.findRequiredViewAsType(source, R.id.kline_indicator, "field 'indicator'", MagicIndicator.class);
    target.kline_pager = Utils.findRequiredViewAsType(source, R.id.kline_pager, "field 'kline_pager'", ViewPager.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.back_arrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'back_arrow'", ImageButton.class);
    target.price_max = Utils.findRequiredViewAsType(source, R.id.currency_market_price_max, "field 'price_max'", TextView.class);
    target.price_min = Utils.findRequiredViewAsType(source, R.id.currency_market_price_min, "field 'price_min'", TextView.class);
    target.price_open = Utils.findRequiredViewAsType(source, R.id.currency_market_price_open, "field 'price_open'", TextView.class);
    target.price_close = Utils.findRequiredViewAsType(source, R.id.currency_market_price_close, "field 'price_close'", TextView.class);
    target.price_vol = Utils.findRequiredViewAsType(source, R.id.currency_market_vol, "field 'price_vol'", TextView.class);
    target.price_vol_label = Utils.findRequiredViewAsType(source, R.id.currency_market_vol_label, "field 'price_vol_label'", ImageView.class);
    target.btn_full = Utils.findRequiredViewAsType(source, R.id.kline_indicator_tab_full, "field 'btn_full'", ImageView.class);
    target.btn_chat = Utils.findRequiredView(source, R.id.kline_chat, "field 'btn_chat'");
    target.navigation_bar_masking = Utils.findRequiredView(source, R.id.navigation_bar_masking, "field 'navigation_bar_masking'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Nulling the fields lets the views be collected even if the activity object lives on.
    target.app_bar = null;
    target.status_bar_masking = null;
    target.indicator = null;
    target.kline_pager = null;
    target.title = null;
    target.back_arrow = null;
    target.price_max = null;
    target.price_min = null;
    target.price_open = null;
    target.price_close = null;
    target.price_vol = null;
    target.price_vol_label = null;
    target.btn_full = null;
    target.btn_chat = null;
    target.navigation_bar_masking = null;

    // Cleared last, so the check above catches any repeat call.
    this.target = null;
  }
}
