/*
 * Connects CurrencySelectDetailActivity's six view fields to the views with matching ids, and
 * clears them on unbind.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.view.FixedImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CurrencySelectDetailActivity_ViewBinding<T extends CurrencySelectDetailActivity>  implements Unbinder {
  protected T target;

  @UiThread
  public CurrencySelectDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing id or a view of another class fails during
    // binding rather than on first use.
    target.pager_image = Utils.findRequiredViewAsType(source, R.id.currency_pager_image, "field 'pager_image'", FixedImageView.class);
    target.pager_title = Utils.findRequiredViewAsType(source, R.id.currency_pager_title, "field 'pager_title'", TextView.class);
    target.pager_subtitle = Utils.findRequiredViewAsType(source, R.id.currency_pager_subtitle, "field 'pager_subtitle'", TextView.class);
    target.pager_content = Utils.findRequiredViewAsType(source, R.id.currency_pager_content, "field 'pager_content'", TextView.class);
    target.pager_price = Utils.findRequiredViewAsType(source, R.id.currency_pager_price, "field 'pager_price'", TextView.class);
    target.pager_count_down = Utils.findRequiredViewAsType(source, R.id.currency_pager_count_down, "field 'pager_count_down'", TextView.class);
  }

  @Override
  @CallSuper 
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields means the activity no longer refers to these views once unbound.
    target.pager_image = null;
    target.pager_title = null;
    target.pager_subtitle = null;
    target.pager_content = null;
    target.pager_price = null;
    target.pager_count_down = null;

    this.target = null;
  }
}
