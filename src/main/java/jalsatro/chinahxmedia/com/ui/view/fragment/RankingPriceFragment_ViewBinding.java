/*
 * Binds RankingPriceFragment's six view fields, including the carousel and both refresh layouts,
 * to views found by id under the given root, and clears them all in unbind. The constructor is
 * marked for the UI thread, and unbind may succeed only once per binding, since it clears target.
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

public class RankingPriceFragment_ViewBinding<T extends RankingPriceFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RankingPriceFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent under source or the view is
    // not of the requested class; a failure stops binding at that field, leaving later fields
    // unset.
    target.rankingBanner = Utils.findRequiredViewAsType(source, R.id.ranking_banner, "field 'rankingBanner'", CarouselView.class);
    target.rankingBannerTitle = Utils.findRequiredViewAsType(source, R.id.ranking_banner_title, "field 'rankingBannerTitle'", TextView.class);
    target.rankingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ranking_refresh_layout, "field 'rankingRefreshLayout'", VpSwipeRefreshLayout.class);
    target.rvRanking = Utils.findRequiredViewAsType(source, R.id.rv_ranking, "field 'rvRanking'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", VpSwipeRefreshLayout.class);
    target.tvMarketValue = Utils.findRequiredViewAsType(source, R.id.tv_market_value, "field 'tvMarketValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target was cleared by an earlier unbind, so a second call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rankingBanner = null;
    target.rankingBannerTitle = null;
    target.rankingRefreshLayout = null;
    target.rvRanking = null;
    target.refreshLayout = null;
    target.tvMarketValue = null;

    // Clearing target marks this binding as spent and releases the fragment.
    this.target = null;
  }
}
