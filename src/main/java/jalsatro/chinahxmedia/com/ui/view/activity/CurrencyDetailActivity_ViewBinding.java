/*
 * Attaches the detail activity's three view fields and its back-arrow click, and detaches them in
 * unbind. The constructor looks up each view by id and type in the source view. The lookup throws
 * if a required view is missing. Clicks go through a debouncing listener, which ignores further
 * clicks until it re-enables itself. unbind nulls the fields, drops the click listener and forgets
 * the target. It may run only once.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import jalsatro.chinahxmedia.com.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CurrencyDetailActivity_ViewBinding<T extends CurrencyDetailActivity> implements Unbinder {
    protected T target;

    private View view2131689663;

    @UiThread
    public CurrencyDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tab_group = Utils.findRequiredViewAsType(source, R.id.currency_detail_tab_group, "field 'tab_group'", RadioGroup.class);
        target.currency_pager = Utils.findRequiredViewAsType(source, R.id.currency_detail_pager, "field 'currency_pager'", ViewPager.class);
        target.app_bar = Utils.findRequiredViewAsType(source, R.id.currency_detail_app_bar, "field 'app_bar'", LinearLayout.class);

        view2131689663 = Utils.findRequiredView(source, R.id.back_arrow, "method 'onClick'");
        view2131689663.setOnClickListener(new DebouncingOnClickListener() {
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
        // A second unbind call fails here, because target was cleared at the end of the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tab_group = null;
        target.currency_pager = null;
        target.app_bar = null;

        // Removing the listener stops the back arrow from holding a reference to the activity.
        view2131689663.setOnClickListener(null);
        view2131689663 = null;

        this.target = null;
    }
}
