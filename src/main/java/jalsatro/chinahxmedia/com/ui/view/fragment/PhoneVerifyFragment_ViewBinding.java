/*
 * Binds the four view fields of PhoneVerifyFragment by id when constructed and sets them back to
 * null on unbind. unbind may run once; after it, target is null and any further call throws
 * IllegalStateException.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.view.CountDownButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PhoneVerifyFragment_ViewBinding<T extends PhoneVerifyFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PhoneVerifyFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name when the id is missing from the view tree or
    // the view is of another type.
    target.phone_edit = Utils.findRequiredViewAsType(source, R.id.retake_pass_phone_edit, "field 'phone_edit'", EditText.class);
    target.verify_edit = Utils.findRequiredViewAsType(source, R.id.retake_pass_verify_code_edit, "field 'verify_edit'", EditText.class);
    target.btn_verify_code_send = Utils.findRequiredViewAsType(source, R.id.retake_pass_verify_code_send, "field 'btn_verify_code_send'", CountDownButton.class);
    target.verify = Utils.findRequiredViewAsType(source, R.id.verify, "field 'verify'", Button.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phone_edit = null;
    target.verify_edit = null;
    target.btn_verify_code_send = null;
    target.verify = null;

    // Clearing target is what makes a second unbind throw.
    this.target = null;
  }
}
