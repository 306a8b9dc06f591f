/*
 * Binds and releases the one view field of DetailCommentFragment1. The constructor looks up the
 * TRecyclerView by id and fails if it is missing. unbind nulls that field and the target, so a
 * second unbind call throws.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.view.TRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DetailCommentFragment1_ViewBinding<T extends DetailCommentFragment1> implements Unbinder {
  protected T target;

  @UiThread
  public DetailCommentFragment1_ViewBinding(T target, View source) {
    this.target = target;

    // The "field 'comment_list'" text names the field in the error thrown when the view is absent
    // or has the wrong type.
    target.comment_list = Utils.findRequiredViewAsType(source, R.id.simple_recycler_view_ripe, "field 'comment_list'", TRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Target is nulled at the end of unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.comment_list = null;

    this.target = null;
  }
}
