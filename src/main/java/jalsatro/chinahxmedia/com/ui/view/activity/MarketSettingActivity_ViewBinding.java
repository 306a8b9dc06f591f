/*
 * Connects MarketSettingActivity's annotated fields and handlers to views found in the inflated
 * layout. The constructor looks up each required view, casts it into the target's field, and
 * installs focus and click listeners that call onEditFocusChange and onClick on the target. Views
 * that carry listeners are also kept here so unbind can detach them, clear the target's fields,
 * and drop the target.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.view.RadioLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MarketSettingActivity_ViewBinding<T extends MarketSettingActivity> implements Unbinder {
    /**
     * Set to null by unbind; a non-null value means the bindings are still live.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the listener it holds.
     */
    private View exchangeRateEditView;
    private View updateSpeedLayoutView;
    private View notifySelectLayoutView;
    private View exchangeSaveView;

    @UiThread
    public MarketSettingActivity_ViewBinding(T target, View source) {
        this.target = target;

        View view;
        // Looks up a view that must exist in the layout; the text names the field and method in
        // any error raised when it is absent.
        view = Utils.findRequiredView(source, R.id.market_exchange_rate_edit, "field 'edit_exchange_rate' and method 'onEditFocusChange'");
        target.edit_exchange_rate = Utils.castView(view, R.id.market_exchange_rate_edit, "field 'edit_exchange_rate'", EditText.class);
        exchangeRateEditView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onEditFocusChange(v, hasFocus);
            }
        });
        target.edit_exchange_rate_bg = Utils.findRequiredViewAsType(source, R.id.market_exchange_rate_bg, "field 'edit_exchange_rate_bg'", ImageView.class);
        target.tv_update_speed = Utils.findRequiredViewAsType(source, R.id.market_date_update_speed_text, "field 'tv_update_speed'", TextView.class);
        target.warning_checker = Utils.findRequiredViewAsType(source, R.id.market_setting_warning_checker, "field 'warning_checker'", RadioLayout.class);
        target.exchange_checker = Utils.findRequiredViewAsType(source, R.id.market_setting_exchange_checker, "field 'exchange_checker'", RadioLayout.class);
        view = Utils.findRequiredView(source, R.id.market_date_update_speed_layout, "method 'onClick'");
        updateSpeedLayoutView = view;
        // The debouncing listener drops rapid repeat taps before they reach onClick, so one burst
        // of taps does not open several screens or dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.market_notify_select_layout, "method 'onClick'");
        notifySelectLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.market_currency_exchange_save, "method 'onClick'");
        exchangeSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.edit_exchange_rate = null;
        target.edit_exchange_rate_bg = null;
        target.tv_update_speed = null;
        target.warning_checker = null;
        target.exchange_checker = null;

        // Listeners are removed before the references are dropped, so a view that outlives the
        // activity no longer calls into it.
        exchangeRateEditView.setOnFocusChangeListener(null);
        exchangeRateEditView = null;
        updateSpeedLayoutView.setOnClickListener(null);
        updateSpeedLayoutView = null;
        notifySelectLayoutView.setOnClickListener(null);
        notifySelectLayoutView = null;
        exchangeSaveView.setOnClickListener(null);
        exchangeSaveView = null;

        this.target = null;
    }
}
