/*
 * Connects CollectionActivity's tab group and pager fields to views under a root view, and wires
 * the back arrow to the activity's onClick. The arrow view is kept in a field so unbind can remove
 * its listener. unbind clears both fields, the listener and the target, and throws if called a
 * second time.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import jalsatro.chinahxmedia.com.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

@SuppressWarnings("unchecked")
public class CollectionActivity_ViewBinding<T extends CollectionActivity> implements Unbinder {
    protected T target;

    private View back_arrow;

    @UiThread
    public CollectionActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tab_group = Utils.findRequiredViewAsType(source, R.id.collection_tab_group, "field 'tab_group'", RadioGroup.class);
        target.collection_pager = Utils.findRequiredViewAsType(source, R.id.collection_pager, "field 'collection_pager'", ViewPager.class);
        View view;
        // The description names the handler method rather than a field, because the arrow view is
        // used only for its click listener.
        view = Utils.findRequiredView(source, R.id.back_arrow, "method 'onClick'");
        back_arrow = view;
        // DebouncingOnClickListener ignores rapid repeated clicks, so a double tap calls
        // target.onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tab_group = null;
        target.collection_pager = null;

        // Removing the listener drops the anonymous class, and with it its reference to the
        // activity, before the target is cleared.
        back_arrow.setOnClickListener(null);
        back_arrow = null;

        this.target = null;
    }
}
