/*
 * Connects CommonSearchFragment's view fields to the views of its inflated layout and releases
 * them again. The constructor looks up each view by id, checks its type where a class is given,
 * and stores it on the fragment. unbind() sets those fields and the target to null, so it can run
 * only once per binding.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.view.XEditText;
import jalsatro.chinahxmedia.com.view.flowlayout.TagFlowLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynovia.view.recyclerview.LoadMoreRecyclerView;

public class CommonSearchFragment_ViewBinding<T extends CommonSearchFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CommonSearchFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type fails here, and the
    // message names the field being bound.
    target.search_edit = Utils.findRequiredViewAsType(source, R.id.currency_select_search_edit, "field 'search_edit'", XEditText.class);
    target.flow_layout_history = Utils.findRequiredViewAsType(source, R.id.search_history_flow_layout, "field 'flow_layout_history'", TagFlowLayout.class);
    target.flow_layout = Utils.findRequiredViewAsType(source, R.id.currency_select_flow_layout, "field 'flow_layout'", TagFlowLayout.class);
    target.search_list = Utils.findRequiredViewAsType(source, R.id.search_expand_view, "field 'search_list'", LoadMoreRecyclerView.class);
    target.history_label = Utils.findRequiredView(source, R.id.search_history_label, "field 'history_label'");
    target.history_clear = Utils.findRequiredView(source, R.id.search_history_clear, "field 'history_clear'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.search_edit = null;
    target.flow_layout_history = null;
    target.flow_layout = null;
    target.search_list = null;
    target.history_label = null;
    target.history_clear = null;

    this.target = null;
  }
}
