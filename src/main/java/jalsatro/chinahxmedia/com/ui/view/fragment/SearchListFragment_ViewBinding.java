/*
 * Binds the fragment's single recycler view, checking its type, and clears it on unbind; a second
 * unbind throws because target is already null.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import jalsatro.chinahxmedia.com.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynovia.view.recyclerview.FinalRecyclerView;

public class SearchListFragment_ViewBinding<T extends SearchListFragment> implements Unbinder {
    protected T target;

    @UiThread
    public SearchListFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Fails with a message naming currency_search_list if the layout has no view with this id.
        target.currency_search_list = Utils.findRequiredViewAsType(source, R.id.simple_recycler_view_3, "field 'currency_search_list'", FinalRecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.currency_search_list = null;

        this.target = null;
    }
}
