/*
 * Binds AdvMapFragment's mMapViewContainer to the ViewGroup with id map_view_container, and the
 * lookup throws if that view is missing or has another type. unbind clears the field and the held
 * target.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import jalsatro.chinahxmedia.com.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AdvMapFragment_ViewBinding<T extends AdvMapFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AdvMapFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mMapViewContainer = Utils.findRequiredViewAsType(source, R.id.map_view_container, "field 'mMapViewContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMapViewContainer = null;

    this.target = null;
  }
}
