/*
 * Binds the four fields of a RegisterStep2ndFragment, routes clicks on back_arrow and register to
 * its onClick, and undoes both on unbind. content is looked up without a type check because the
 * field is a plain View; the other three fields are checked against their declared types. Each
 * clickable view is kept in a field so that unbind can detach its listener.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import jalsatro.chinahxmedia.com.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegisterStep2ndFragment_ViewBinding<T extends RegisterStep2ndFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the listener; without it the view would keep calling into the
     * old target after unbinding.
     */
    private View backArrowView;
    private View registerView;

    @UiThread
    public RegisterStep2ndFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.content = Utils.findRequiredView(source, R.id.register_content, "field 'content'");
        target.pass_edit = Utils.findRequiredViewAsType(source, R.id.register_pass_edit, "field 'pass_edit'", EditText.class);
        target.pass_confirm_edit = Utils.findRequiredViewAsType(source, R.id.register_pass_confirm_edit, "field 'pass_confirm_edit'", EditText.class);
        target.agreement_checker = Utils.findRequiredViewAsType(source, R.id.register_agreement_check, "field 'agreement_checker'", CheckBox.class);

        View view = Utils.findRequiredView(source, R.id.back_arrow, "method 'onClick'");

        backArrowView = view;
        // DebouncingOnClickListener drops a click that follows another one too closely, so a quick
        // double tap does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both listeners forward the clicked view itself, so onClick tells them apart by
                // id.
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.register, "method 'onClick'");

        registerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws rather than acting twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.content = null;
        target.pass_edit = null;
        target.pass_confirm_edit = null;
        target.agreement_checker = null;

        // The listeners are cleared before the view references are dropped, since each listener
        // holds the target.
        backArrowView.setOnClickListener(null);
        backArrowView = null;

        registerView.setOnClickListener(null);
        registerView = null;
        this.target = null;
    }
}
