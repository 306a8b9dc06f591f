/*
 * Binds ActiveFragment's event_list to the view with id simple_recycler_view_2, and the lookup
 * throws if that view is missing or has another type. unbind clears that field and the held
 * target.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import jalsatro.chinahxmedia.com.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynovia.view.recyclerview.SwipeRefreshRecyclerView;

public class ActiveFragment_ViewBinding<T extends ActiveFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ActiveFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.event_list = Utils.findRequiredViewAsType(source, R.id.simple_recycler_view_2, "field 'event_list'", SwipeRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.event_list = null;

    this.target = null;
  }
}
