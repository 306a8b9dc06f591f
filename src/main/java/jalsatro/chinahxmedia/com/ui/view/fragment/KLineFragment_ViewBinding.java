/*
 * Does the same for KLineFragment: the constructor assigns klineChart from market_kline in the
 * source view, and unbind nulls it and then the target. Clearing the target makes unbind
 * single-use, so a repeat call finds it null and throws IllegalStateException.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.view.chart.MarketKLineChart;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class KLineFragment_ViewBinding<T extends KLineFragment> implements Unbinder {
  protected T target;

  @UiThread
  public KLineFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fails at once, naming the field, when the layout lacks market_kline or holds a different
    // view type there.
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
