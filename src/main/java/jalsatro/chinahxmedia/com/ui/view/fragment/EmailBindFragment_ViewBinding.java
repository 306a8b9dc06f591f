/*
 * ButterKnife binding that looks up the email field, code field, countdown send button and verify
 * button by id and assigns them to the fragment's fields. unbind sets all four to null and drops
 * the target.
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

public class EmailBindFragment_ViewBinding<T extends EmailBindFragment> implements Unbinder {
  protected T target;

  @UiThread
  public EmailBindFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.email_edit = Utils.findRequiredViewAsType(source, R.id.email_edit, "field 'email_edit'", EditText.class);
    target.email_code_edit = Utils.findRequiredViewAsType(source, R.id.email_code_edit, "field 'email_code_edit'", EditText.class);
    // Looked up as CountDownButton, so the layout must declare this id with that class or the
    // lookup fails.
    target.code_send = Utils.findRequiredViewAsType(source, R.id.email_code_send, "field 'code_send'", CountDownButton.class);
    target.verify = Utils.findRequiredViewAsType(source, R.id.verify, "field 'verify'", Button.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // The target is set to null at the end of unbind, so calling unbind a second time throws here
    // instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.email_edit = null;
    target.email_code_edit = null;
    target.code_send = null;
    target.verify = null;

    this.target = null;
  }
}
