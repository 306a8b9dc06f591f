/*
 * Binds SearchActivity's three view fields and its close-button handler to views found in the
 * given source view, and releases them again in unbind. The constructor must run before the
 * activity uses those fields; each lookup is required, so a missing or wrongly typed view fails at
 * bind time.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.view.indicator.MagicIndicator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View closeView;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.currency_search_indicator = Utils.findRequiredViewAsType(source, R.id.currency_search_indicator, "field 'currency_search_indicator'", MagicIndicator.class);
    target.currency_search_pager = Utils.findRequiredViewAsType(source, R.id.currency_search_pager, "field 'currency_search_pager'", ViewPager.class);
    target.search_edit = Utils.findRequiredViewAsType(source, R.id.currency_search_edit, "field 'search_edit'", EditText.class);
    closeView = Utils.findRequiredView(source, R.id.currency_search_close, "method 'onClick'");
    // The debouncing listener ignores rapid repeat clicks before it calls the activity's onClick.
    closeView.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second unbind call throws, because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.currency_search_indicator = null;
    target.currency_search_pager = null;
    target.search_edit = null;

    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
