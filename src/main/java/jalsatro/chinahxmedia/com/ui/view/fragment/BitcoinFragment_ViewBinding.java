/*
 * Binds rvCoin and refreshLayout of a BitcoinFragment to views found by id under the given root,
 * and clears them again on unbind.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.view.VpSwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BitcoinFragment_ViewBinding<T extends BitcoinFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BitcoinFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type.
    target.rvCoin = Utils.findRequiredViewAsType(source, R.id.rv_coin, "field 'rvCoin'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", VpSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvCoin = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
