/*
 * Connects AdvEarningsActivity's annotated fields and back-arrow click to views found in the given
 * source view, and undoes that in unbind. The constructor looks up each required view and fails
 * when one is absent or of the wrong type. It then wires the back arrow to target.onClick through
 * a debouncing listener. unbind can run once; a second call throws because target has already been
 * cleared.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.view.TRecyclerView;
import jalsatro.chinahxmedia.com.view.chart.EarningsLineChart;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AdvEarningsActivity_ViewBinding<T extends AdvEarningsActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back arrow view so unbind can detach its click listener.
   */
  private View view2131689663;

  @UiThread
  public AdvEarningsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.chart = Utils.findRequiredViewAsType(source, R.id.adv_earnings_chart, "field 'chart'", EarningsLineChart.class);
    target.earnings_analyze = Utils.findRequiredViewAsType(source, R.id.adv_earnings_analyze, "field 'earnings_analyze'", TRecyclerView.class);
    target.earnings_unit = Utils.findRequiredViewAsType(source, R.id.adv_earnings_unit, "field 'earnings_unit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_arrow, "method 'onClick'");
    view2131689663 = view;
    // The debouncing listener ignores repeated clicks in quick succession, so a double tap does
    // not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chart = null;
    target.earnings_analyze = null;
    target.earnings_unit = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the activity.
    view2131689663.setOnClickListener(null);
    view2131689663 = null;

    this.target = null;
  }
}
