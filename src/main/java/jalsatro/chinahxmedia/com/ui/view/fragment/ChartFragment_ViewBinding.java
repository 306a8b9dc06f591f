/*
 * Binds the chart view of a ChartFragment by looking up a required MarketLineChart in the inflated
 * layout and assigning it to the fragment's chart field; unbind clears that field.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.view.chart.MarketLineChart;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChartFragment_ViewBinding<T extends ChartFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ChartFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.chart = Utils.findRequiredViewAsType(source, R.id.home_chart, "field 'chart'", MarketLineChart.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chart = null;

    this.target = null;
  }
}
