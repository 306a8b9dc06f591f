/*
 * Binds the views of a KLineActivity screen into the activity's fields by resource id, and
 * releases them again. The constructor looks each id up in the source hierarchy; Butterknife's
 * required lookups throw if an id is absent, so the layout must contain every one of these views.
 * Some fields take a cast to a concrete widget type, and others stay plain Views. unbind nulls the
 * same fields and then drops the target, so it works once per constructed binding and throws if
 * called again.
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

public class KLineActivity_ViewBinding<T extends KLineActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here marks the bindings as already
   * cleared.
   */
  protected T target;

  @UiThread
  public KLineActivity_ViewBinding(T target, View source) {
    this.target = target;

    // This field and status_bar_masking, btn_chat and navigation_bar_masking use findRequiredView,
    // so they are bound as plain Views with no cast.
    target.app_bar = Utils.findRequiredView(source, R.id.kline_app_bar, "field 'app_bar'");
    target.status_bar_masking = Utils.findRequiredView(source, R.id.view_status_bar_masking, "field 'status_bar_masking'");
    target.indicator = Utils.findRequiredViewAsType(source, R.id.kline_indicator, "field 'indicator'", MagicIndicator.class);
    target.kline_pager = Utils.findRequiredViewAsType(source, R.id.kline_pager, "field 'kline_pager'", ViewPager.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.back_arrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'back_arrow'", ImageButton.class);
    target.btn_full = Utils.findRequiredViewAsType(source, R.id.kline_indicator_tab_full, "field 'btn_full'", ImageView.class);
    target.btn_chat = Utils.findRequiredView(source, R.id.kline_chat, "field 'btn_chat'");
    target.navigation_bar_masking = Utils.findRequiredView(source, R.id.navigation_bar_masking, "field 'navigation_bar_masking'");
    target.priceNew = Utils.findRequiredViewAsType(source, R.id.price_new, "field 'priceNew'", TextView.class);
    target.percent = Utils.findRequiredViewAsType(source, R.id.percent, "field 'percent'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.priceHigh = Utils.findRequiredViewAsType(source, R.id.price_high, "field 'priceHigh'", TextView.class);
    target.priceLow = Utils.findRequiredViewAsType(source, R.id.price_low, "field 'priceLow'", TextView.class);
    target.buyFirst = Utils.findRequiredViewAsType(source, R.id.buy_first, "field 'buyFirst'", TextView.class);
    target.buySecond = Utils.findRequiredViewAsType(source, R.id.buy_second, "field 'buySecond'", TextView.class);
    target.buyThird = Utils.findRequiredViewAsType(source, R.id.buy_third, "field 'buyThird'", TextView.class);
    target.sellFirst = Utils.findRequiredViewAsType(source, R.id.sell_first, "field 'sellFirst'", TextView.class);
    target.sellSecond = Utils.findRequiredViewAsType(source, R.id.sell_second, "field 'sellSecond'", TextView.class);
    target.sellThird = Utils.findRequiredViewAsType(source, R.id.sell_third, "field 'sellThird'", TextView.class);
  }

  /**
   * Annotated CallSuper so that any subclass that overrides unbind still runs this clearing.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every field the constructor set, so the activity no longer holds references to the
    // bound views.
    target.app_bar = null;
    target.status_bar_masking = null;
    target.indicator = null;
    target.kline_pager = null;
    target.title = null;
    target.back_arrow = null;
    target.btn_full = null;
    target.btn_chat = null;
    target.navigation_bar_masking = null;
    target.priceNew = null;
    target.percent = null;
    target.amount = null;
    target.priceHigh = null;
    target.priceLow = null;
    target.buyFirst = null;
    target.buySecond = null;
    target.buyThird = null;
    target.sellFirst = null;
    target.sellSecond = null;
    target.sellThird = null;

    // Clearing the target last is what makes any later unbind call hit the guard above.
    this.target = null;
  }
}
