/*
 * Connects BitcoinHeaderHolder's fields to views found by id under a source view, and clears them
 * again on unbind.
 */
package jalsatro.chinahxmedia.com.ui.view.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Holds the target until unbind, after which this binding is spent and cannot be reused.
 */
public class BitcoinHeaderHolder_ViewBinding<T extends BitcoinHeaderHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BitcoinHeaderHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is absent or the view
    // has another type. The fields are package-private so that this class, in the same package,
    // can assign them.
    target.coinName = Utils.findRequiredViewAsType(source, R.id.coin_name, "field 'coinName'", TextView.class);
    target.priceNew = Utils.findRequiredViewAsType(source, R.id.price_new, "field 'priceNew'", TextView.class);
    target.marketValue = Utils.findRequiredViewAsType(source, R.id.market_value, "field 'marketValue'", TextView.class);
    target.priceHigh = Utils.findRequiredViewAsType(source, R.id.price_high, "field 'priceHigh'", TextView.class);
    target.priceLow = Utils.findRequiredViewAsType(source, R.id.price_low, "field 'priceLow'", TextView.class);
    target.priceClose = Utils.findRequiredViewAsType(source, R.id.price_close, "field 'priceClose'", TextView.class);
    target.coinHeader = Utils.findRequiredViewAsType(source, R.id.coin_header, "field 'coinHeader'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.coinName = null;
    target.priceNew = null;
    target.marketValue = null;
    target.priceHigh = null;
    target.priceLow = null;
    target.priceClose = null;
    target.coinHeader = null;

    this.target = null;
  }
}
