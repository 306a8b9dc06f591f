/*
 * Binds KLineFragment1's chart view from the inflated layout and clears it again. The constructor
 * looks up market_kline as a MarketKLineChart and stores it in the fragment. unbind nulls that
 * field and the held target, so a second unbind throws IllegalStateException.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.view.chart.MarketKLineChart;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class KLineFragment1_ViewBinding<T extends KLineFragment1> implements Unbinder {
  protected T target;

  @UiThread
  public KLineFragment1_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if source lacks the id or holds another view type, and the quoted field name appears
    // in that error.
    target.klineChart = Utils.findRequiredViewAsType(source, R.id.market_kline, "field 'klineChart'", MarketKLineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.klineChart = null;

    this.target = null;
  }
}
