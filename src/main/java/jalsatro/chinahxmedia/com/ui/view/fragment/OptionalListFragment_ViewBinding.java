/*
 * Binds the fragment's list field to its view when the layout is inflated, and clears it again on
 * unbind.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.view.TRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OptionalListFragment_ViewBinding<T extends OptionalListFragment> implements Unbinder {
    protected T target;

    @UiThread
    public OptionalListFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Fails with an exception naming the field if the view is missing or has a different type.
        target.optional_list = Utils.findRequiredViewAsType(source, R.id.simple_recycler_view_ripe, "field 'optional_list'", TRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind() throws, because the target reference is set to null below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.optional_list = null;

        this.target = null;
    }
}
