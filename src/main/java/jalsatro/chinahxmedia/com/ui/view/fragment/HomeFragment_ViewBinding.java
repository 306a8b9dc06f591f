/*
 * Connects a HomeFragment to its inflated view. The constructor copies nine views from source into
 * the fragment's @BindView fields and puts debounced listeners on the currency select and read
 * layouts; those listeners forward to HomeFragment.onClick, which switches on the view id. unbind
 * undoes each step in turn, so the fragment's fields are null afterwards. Calling unbind twice
 * throws.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.view.CarouselView;
import jalsatro.chinahxmedia.com.view.NoticeView;
import jalsatro.chinahxmedia.com.view.VideoImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynovia.view.refresh.SwipeRefreshLayout;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; its being null is how a repeated unbind is
     * detected.
     */
    protected T target;

    /**
     * Held only so unbind can take its click listener off again.
     */
    private View view2131689976;

    private View view2131689975;

    @UiThread
    public HomeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // A missing id throws IllegalStateException quoting the field name. A view of the wrong
        // class also throws for the typed lookups, so a broken fragment_home layout fails at bind
        // time.
        target.status_bar_masking = Utils.findRequiredView(source, R.id.view_status_bar_masking, "field 'status_bar_masking'");
        target.drawer_toggle = Utils.findRequiredViewAsType(source, R.id.main_drawer_toggle, "field 'drawer_toggle'", ImageButton.class);
        target.banner_view = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'banner_view'", CarouselView.class);
        target.notify_icon = Utils.findRequiredViewAsType(source, R.id.home_notify_icon, "field 'notify_icon'", ImageView.class);
        target.notify_content = Utils.findRequiredViewAsType(source, R.id.home_notify_content, "field 'notify_content'", NoticeView.class);
        target.live_show = Utils.findRequiredViewAsType(source, R.id.home_live_show, "field 'live_show'", VideoImageView.class);
        target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.home_refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
        target.banner_title = Utils.findRequiredViewAsType(source, R.id.home_banner_title, "field 'banner_title'", TextView.class);
        target.btn_message = Utils.findRequiredViewAsType(source, R.id.message, "field 'btn_message'", ImageButton.class);
        view2131689976 = Utils.findRequiredView(source, R.id.home_currency_select_layout, "method 'onClick'");
        // The debouncing listener shares one enabled flag across all such listeners, so taps
        // during the same main-thread pass after an accepted click are dropped.
        view2131689976.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // HomeFragment.onClick reads the id of this view to choose between
                // CurrencySelectActivity and CurrencyReadActivity.
                target.onClick(p0);
            }
        });
        view2131689975 = Utils.findRequiredView(source, R.id.home_currency_read_layout, "method 'onClick'");
        view2131689975.setOnClickListener(new DebouncingOnClickListener() {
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
        // Guards against a second unbind, which would otherwise dereference the click views that
        // are already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Dropping these references keeps the fragment from retaining views after its view
        // hierarchy is gone.
        target.status_bar_masking = null;
        target.drawer_toggle = null;
        target.banner_view = null;
        target.notify_icon = null;
        target.notify_content = null;
        target.live_show = null;
        target.refresh_layout = null;
        target.banner_title = null;
        target.btn_message = null;

        // Each listener captures target, so it is detached before the view reference is cleared.
        view2131689976.setOnClickListener(null);
        view2131689976 = null;
        view2131689975.setOnClickListener(null);
        view2131689975 = null;

        // Cleared last, so any later unbind throws at the guard.
        this.target = null;
    }
}
