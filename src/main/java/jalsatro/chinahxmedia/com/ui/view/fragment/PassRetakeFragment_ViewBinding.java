/*
 * Links the password form's two edit fields and its complete button to their views when the layout
 * is inflated. It sets all three fields to null on unbind, and fails if unbind is called a second
 * time.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import jalsatro.chinahxmedia.com.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PassRetakeFragment_ViewBinding<T extends PassRetakeFragment> implements Unbinder {
    protected T target;

    @UiThread
    public PassRetakeFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails with the field's name if the view id is absent or the view has the
        // wrong type, so a layout without one of these views cannot be bound.
        target.pass_edit = Utils.findRequiredViewAsType(source, R.id.retake_pass_edit, "field 'pass_edit'", EditText.class);
        target.pass_confirm_edit = Utils.findRequiredViewAsType(source, R.id.retake_pass_confirm_edit, "field 'pass_confirm_edit'", EditText.class);
        target.complete = Utils.findRequiredViewAsType(source, R.id.complete, "field 'complete'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target reference is cleared at the end, so this check makes a repeated unbind() fail
        // instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Setting the fields to null keeps the fragment from holding its old views after
        // unbinding.
        target.pass_edit = null;
        target.pass_confirm_edit = null;
        target.complete = null;

        this.target = null;
    }
}
