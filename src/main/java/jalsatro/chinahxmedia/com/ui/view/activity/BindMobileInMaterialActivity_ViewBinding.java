/*
 * Connects BindMobileInMaterialActivity to its layout: the constructor finds each required view in
 * source, casts it and stores it on the target. The skip, send-code and bind buttons also get a
 * debounced listener that forwards to target.onViewClicked and are kept in private fields for
 * unbind. unbind may run only once; it nulls the target's seven fields, detaches the three
 * listeners and drops the target.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.view.CountDownButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BindMobileInMaterialActivity_ViewBinding<T extends BindMobileInMaterialActivity> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is held here only so unbind can remove its listener.
   */
  private View view2131689678;

  private View view2131689681;

  private View view2131689682;

  @UiThread
  public BindMobileInMaterialActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // content is a plain View, so it is stored without a cast and gets no click handler.
    target.content = Utils.findRequiredView(source, R.id.login_content, "field 'content'");
    // findRequiredView throws if the id is absent; the description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.skip, "field 'skip' and method 'onViewClicked'");
    target.skip = Utils.castView(view, R.id.skip, "field 'skip'", Button.class);
    view2131689678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.account_edit = Utils.findRequiredViewAsType(source, R.id.login_account_edit, "field 'account_edit'", EditText.class);
    target.code_edit = Utils.findRequiredViewAsType(source, R.id.register_verify_code_edit, "field 'code_edit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_verify_code_send, "field 'send' and method 'onViewClicked'");
    target.send = Utils.castView(view, R.id.register_verify_code_send, "field 'send'", CountDownButton.class);
    view2131689681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_phone_number, "field 'bindPhoneNumber' and method 'onViewClicked'");
    target.bindPhoneNumber = Utils.castView(view, R.id.bind_phone_number, "field 'bindPhoneNumber'", Button.class);
    view2131689682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The divider has no click handler, so it is found and cast in one call with nothing else
    // kept.
    target.homeLayoutLiveDivider = Utils.findRequiredViewAsType(source, R.id.home_layout_live_divider, "field 'homeLayoutLiveDivider'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.content = null;
    target.skip = null;
    target.account_edit = null;
    target.code_edit = null;
    target.send = null;
    target.bindPhoneNumber = null;
    target.homeLayoutLiveDivider = null;

    // Removing the listeners stops the buttons from keeping a reference to the activity after
    // unbinding.
    view2131689678.setOnClickListener(null);
    view2131689678 = null;
    view2131689681.setOnClickListener(null);
    view2131689681 = null;
    view2131689682.setOnClickListener(null);
    view2131689682 = null;

    // Cleared last so the check at the top catches any repeated call.
    this.target = null;
  }
}
