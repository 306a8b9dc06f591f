/*
 * Looks up CurrencyMarketFragment's point_list view in the given root and stores it in the
 * fragment, then clears that field again in unbind.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.view.TRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CurrencyMarketFragment_ViewBinding<T extends CurrencyMarketFragment> implements
                                                                                  Unbinder {
  protected T target;

  @UiThread
  public CurrencyMarketFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup throws when the id is missing or the view is not a TRecyclerView, so layout
    // errors surface at bind time.
    target.point_list =
        Utils.findRequiredViewAsType(source, R.id.currency_market_point_list, "field 'point_list'",
                                     TRecyclerView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call nulls the target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.point_list = null;

    this.target = null;
  }
}
