/*
 * Butter Knife binding that finds the edit field and the confirm button in the given view tree and
 * stores them on the activity, then nulls both again in unbind.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import jalsatro.chinahxmedia.com.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EditUserInfoActivity_ViewBinding<T extends EditUserInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EditUserInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.user_info_edit = Utils.findRequiredViewAsType(source, R.id.user_info_edit, "field 'user_info_edit'", EditText.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.user_info_edit_confirm, "field 'confirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the first one sets target to null as its last
    // step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.user_info_edit = null;
    target.confirm = null;

    this.target = null;
  }
}
