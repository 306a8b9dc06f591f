/*
 * Assigns the activity's recycler view field from a source view at construction and clears it on
 * unbind. Because unbind nulls its target, it can run only once per binding.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import jalsatro.chinahxmedia.com.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynovia.view.recyclerview.LoadMoreRecyclerView;

public class PraiseOnceListActivity_ViewBinding<T extends PraiseOnceListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PraiseOnceListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // If the view with this id is absent or is not a LoadMoreRecyclerView, the lookup fails with a
    // message that names the quoted field.
    target.praise_people_list = Utils.findRequiredViewAsType(source, R.id.simple_recycler_view_4, "field 'praise_people_list'", LoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.praise_people_list = null;

    this.target = null;
  }
}
