/*
 * Binds LitecoinFragment's rv_coin RecyclerView and its VpSwipeRefreshLayout from the inflated
 * view and releases them on unbind. Both lookups are required, so a layout missing rv_coin or
 * refresh_layout fails in the constructor. unbind nulls the two fields and then the target, which
 * is why a second call throws IllegalStateException.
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

public class LitecoinFragment_ViewBinding<T extends LitecoinFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LitecoinFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvCoin = Utils.findRequiredViewAsType(source, R.id.rv_coin, "field 'rvCoin'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", VpSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvCoin = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
