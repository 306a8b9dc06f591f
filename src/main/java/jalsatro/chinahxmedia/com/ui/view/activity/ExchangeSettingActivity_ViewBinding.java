/*
 * Butter Knife binding for the exchange screen. It looks up each view field on the activity and
 * routes focus changes of both amount fields to onEditFocusChange. The two edit fields are also
 * kept here, so unbind can remove their focus listeners after it has nulled the activity's fields.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ExchangeSettingActivity_ViewBinding<T extends ExchangeSettingActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to mark bindings as already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the focus listeners, because the matching fields on target are
   * nulled before that step.
   */
  private View editLeftView;
  private View editRightView;

  @UiThread
  public ExchangeSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rt_exchange = Utils.findRequiredViewAsType(source, R.id.exchange_real_time, "field 'rt_exchange'", TextView.class);
    target.custom_exchange = Utils.findRequiredViewAsType(source, R.id.exchange_custom, "field 'custom_exchange'", TextView.class);
    target.spinner_left = Utils.findRequiredView(source, R.id.exchange_spinner_left, "field 'spinner_left'");
    target.spinner_right = Utils.findRequiredView(source, R.id.exchange_spinner_right, "field 'spinner_right'");
    target.spinner_left_text = Utils.findRequiredViewAsType(source, R.id.exchange_spinner_text_left, "field 'spinner_left_text'", TextView.class);
    target.spinner_right_text = Utils.findRequiredViewAsType(source, R.id.exchange_spinner_text_right, "field 'spinner_right_text'", TextView.class);
    // Looked up once as a plain View, so the same reference serves the typed field cast, the
    // stored reference and the focus listener.
    view = Utils.findRequiredView(source, R.id.exchange_edit_left, "field 'edit_left' and method 'onEditFocusChange'");
    target.edit_left = Utils.castView(view, R.id.exchange_edit_left, "field 'edit_left'", EditText.class);
    editLeftView = view;
    // Passes the view and focus flag through unchanged. The activity tells the two fields apart by
    // view id.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onEditFocusChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.exchange_edit_right, "field 'edit_right' and method 'onEditFocusChange'");
    target.edit_right = Utils.castView(view, R.id.exchange_edit_right, "field 'edit_right'", EditText.class);
    editRightView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onEditFocusChange(p0, p1);
      }
    });
    target.edit_left_bg = Utils.findRequiredViewAsType(source, R.id.exchange_edit_left_bg, "field 'edit_left_bg'", ImageView.class);
    target.edit_right_bg = Utils.findRequiredViewAsType(source, R.id.exchange_edit_right_bg, "field 'edit_right_bg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rt_exchange = null;
    target.custom_exchange = null;
    target.spinner_left = null;
    target.spinner_right = null;
    target.spinner_left_text = null;
    target.spinner_right_text = null;
    target.edit_left = null;
    target.edit_right = null;
    target.edit_left_bg = null;
    target.edit_right_bg = null;

    // Removing the listeners drops the anonymous classes that hold target, so the view no longer
    // calls into an unbound activity.
    editLeftView.setOnFocusChangeListener(null);
    editLeftView = null;
    editRightView.setOnFocusChangeListener(null);
    editRightView = null;

    this.target = null;
  }
}
