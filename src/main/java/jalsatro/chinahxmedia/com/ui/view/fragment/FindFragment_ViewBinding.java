/*
 * Puts the views of a FindFragment's layout into the fragment's fields and routes taps on its two
 * image buttons to the fragment's onViewClicked; unbind undoes all of this. The constructor looks
 * up each view by id with the ButterKnife Utils helpers, which fail when a required view is
 * missing. It keeps the two button views in view2131689964 and view2131689965 so that unbind can
 * still reach them after it has cleared the fragment's fields. The fragment's views must be
 * unbound once, and only once, after this object is created.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.view.NoticeView;
import jalsatro.chinahxmedia.com.view.VpSwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FindFragment_ViewBinding<T extends FindFragment> implements Unbinder {
    protected T target;

    /**
     * Keeps the top button so that unbind can remove its click listener after target.ibFindTop has
     * been cleared.
     */
    private View view2131689964;

    /**
     * Keeps the report button for the same reason, for target.ibFindReport.
     */
    private View view2131689965;

    @UiThread
    public FindFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.statusBarMasking = Utils.findRequiredView(source, R.id.view_status_bar_masking, "field 'statusBarMasking'");
        View view;
        // The top button is both a bound field and a click source, so it is looked up once and
        // then cast.
        view = Utils.findRequiredView(source, R.id.ib_find_top, "field 'ibFindTop' and method 'onViewClicked'");
        target.ibFindTop = Utils.castView(view, R.id.ib_find_top, "field 'ibFindTop'", ImageButton.class);
        view2131689964 = view;
        // The debouncing listener drops taps that come while an earlier tap is still being
        // handled, so one quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both buttons call the same onViewClicked, which has to tell them apart by the id
                // of the view passed in.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_find_report, "field 'ibFindReport' and method 'onViewClicked'");
        target.ibFindReport = Utils.castView(view, R.id.ib_find_report, "field 'ibFindReport'", ImageButton.class);
        view2131689965 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These typed lookups cast at once, so a view of the wrong class fails here and not at its
        // first use.
        target.homeNotifyContent = Utils.findRequiredViewAsType(source, R.id.home_notify_content, "field 'homeNotifyContent'", NoticeView.class);
        target.rvFindBottomNews = Utils.findRequiredViewAsType(source, R.id.rv_find_bottom_news, "field 'rvFindBottomNews'", RecyclerView.class);
        target.vpRefreshLayout = Utils.findRequiredViewAsType(source, R.id.vp_refresh_layout, "field 'vpRefreshLayout'", VpSwipeRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // The guard makes a second unbind throw instead of reaching the held views, which are
        // already null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.statusBarMasking = null;
        target.ibFindTop = null;
        target.ibFindReport = null;
        target.homeNotifyContent = null;
        target.rvFindBottomNews = null;
        target.vpRefreshLayout = null;

        // Listeners are removed through the held views because the target's fields are already
        // null, and this drops the listeners' references to target.
        view2131689964.setOnClickListener(null);
        view2131689964 = null;
        view2131689965.setOnClickListener(null);
        view2131689965 = null;

        // Clearing target last is what makes any later unbind hit the guard.
        this.target = null;
    }
}
