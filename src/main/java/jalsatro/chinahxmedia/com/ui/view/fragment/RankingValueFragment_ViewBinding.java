/*
 * Binds the six view fields of a RankingValueFragment from a root view and clears them again. The
 * constructor looks up each view by id, checks its type, and fails with a message naming the field
 * if a view is missing. unbind nulls all six fields and then its own target.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.view.CarouselView;
import jalsatro.chinahxmedia.com.view.VpSwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RankingValueFragment_ViewBinding<T extends RankingValueFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a second call.
     */
    protected T target;

    @UiThread
    public RankingValueFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.rankingBanner = Utils.findRequiredViewAsType(source, R.id.ranking_banner, "field 'rankingBanner'", CarouselView.class);
        target.rankingBannerTitle = Utils.findRequiredViewAsType(source, R.id.ranking_banner_title, "field 'rankingBannerTitle'", TextView.class);
        target.rankingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ranking_refresh_layout, "field 'rankingRefreshLayout'", VpSwipeRefreshLayout.class);
        target.rvRanking = Utils.findRequiredViewAsType(source, R.id.rv_ranking, "field 'rvRanking'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", VpSwipeRefreshLayout.class);
        target.tvMarketValue = Utils.findRequiredViewAsType(source, R.id.tv_market_value, "field 'tvMarketValue'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rankingBanner = null;
        target.rankingBannerTitle = null;
        target.rankingRefreshLayout = null;
        target.rvRanking = null;
        target.refreshLayout = null;
        target.tvMarketValue = null;

        this.target = null;
    }
}
