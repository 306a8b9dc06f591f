/*
 * Connects CurrencySearchActivity's three view fields to the views with matching ids, and clears
 * them again on unbind.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import jalsatro.chinahxmedia.com.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynovia.view.recyclerview.FinalRecyclerView;

public class CurrencySearchActivity_ViewBinding<T extends CurrencySearchActivity>  implements Unbinder {
  protected T target;

  @UiThread
  public CurrencySearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a layout without one of these ids, or with a different view
    // type, fails here rather than later with a null field.
    target.search_edit = Utils.findRequiredViewAsType(source, R.id.edit_currency_search, "field 'search_edit'", EditText.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.currency_search, "field 'search'", ImageButton.class);
    target.recommend_list = Utils.findRequiredViewAsType(source, R.id.currency_recommend_list, "field 'recommend_list'", FinalRecyclerView.class);
  }

  @Override
  @CallSuper 
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.search_edit = null;
    target.search = null;
    target.recommend_list = null;

    this.target = null;
  }
}
