/*
 * Attaches the search activity's four view fields and two click targets, and detaches them in
 * unbind. The constructor finds each view by id. Three fields are also checked against their
 * expected type, and search_bar is taken as a plain View. Both the back arrow and the tab scroller
 * call the same onClick(View), passing the clicked view, so the activity tells them apart by id.
 * Each click listener is a debouncing one that ignores further clicks until it re-enables itself.
 * unbind clears every field and listener and drops the target. A second call throws.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.view.XEditText;
import jalsatro.chinahxmedia.com.view.indicator.MagicIndicator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CurrencyReadInnerSearchActivity_ViewBinding<T extends CurrencyReadInnerSearchActivity> implements Unbinder {
    protected T target;

    private View view2131689663;
    private View view2131689749;

    @UiThread
    public CurrencyReadInnerSearchActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.indicator = Utils.findRequiredViewAsType(source, R.id.currency_read_search_indicator, "field 'indicator'", MagicIndicator.class);
        target.news_pager = Utils.findRequiredViewAsType(source, R.id.currency_read_news_pager, "field 'news_pager'", ViewPager.class);
        target.search_bar = Utils.findRequiredView(source, R.id.currency_read_search_bar, "field 'search_bar'");
        target.search_edit = Utils.findRequiredViewAsType(source, R.id.currency_select_search_edit, "field 'search_edit'", XEditText.class);

        view2131689663 = Utils.findRequiredView(source, R.id.back_arrow, "method 'onClick'");
        view2131689663.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view through so onClick can branch on R.id.back_arrow.
                target.onClick(p0);
            }
        });

        view2131689749 = Utils.findRequiredView(source, R.id.currency_read_search_tab_scroller, "method 'onClick'");
        view2131689749.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Same handler as the back arrow. The view's id
                // R.id.currency_read_search_tab_scroller selects the page step instead.
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.indicator = null;
        target.news_pager = null;
        target.search_bar = null;
        target.search_edit = null;

        // Both click listeners are removed before the references are dropped, so neither view
        // keeps the activity reachable.
        view2131689663.setOnClickListener(null);
        view2131689663 = null;
        view2131689749.setOnClickListener(null);
        view2131689749 = null;

        // Clearing target last makes any later unbind call fail at the null check.
        this.target = null;
    }
}
