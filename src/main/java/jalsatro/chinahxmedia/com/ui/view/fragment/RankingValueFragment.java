/*
 * Shows a banner carousel and a ranking list, each inside its own pull-to-refresh layout, as the
 * view side of the rank contract. onBind wires the carousel's page-change listener and both
 * refresh listeners, then asks the presenter for banners and value ranking data. The presenter
 * answers through the show callbacks, which fill the carousel or install a fresh list adapter and
 * stop the matching spinner. Banner pages go through mImageListener, which loads each picture and
 * opens a page on click. View fields are bound in onCreateView and released in onDestroyView
 * through the stored Unbinder.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.App;
import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.ImageUtils;
import jalsatro.chinahxmedia.com.base.BaseFragment;
import jalsatro.chinahxmedia.com.data.entity.Html;
import jalsatro.chinahxmedia.com.data.entity.RankingArray;
import jalsatro.chinahxmedia.com.data.entity.RankingDataEntity;
import jalsatro.chinahxmedia.com.ui.contract.RankContract;
import jalsatro.chinahxmedia.com.ui.model.RankModel;
import jalsatro.chinahxmedia.com.ui.presenter.RankPresenter;
import jalsatro.chinahxmedia.com.ui.view.activity.SimpleHtmlActivity;
import jalsatro.chinahxmedia.com.ui.view.adapter.RankingDataAdapter;
import jalsatro.chinahxmedia.com.view.CarouselView;
import jalsatro.chinahxmedia.com.view.VpSwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cynovia.view.refresh.SwipeRefreshLayout;
import com.xyzlf.share.library.util.ToastUtil;

public class RankingValueFragment extends BaseFragment<RankPresenter, RankModel> implements RankContract.View {

    @BindView(R.id.ranking_banner)
    CarouselView rankingBanner;
    @BindView(R.id.ranking_banner_title)
    TextView rankingBannerTitle;
    @BindView(R.id.ranking_refresh_layout)
    VpSwipeRefreshLayout rankingRefreshLayout;
    @BindView(R.id.rv_ranking)
    RecyclerView rvRanking;
    @BindView(R.id.refresh_layout)
    VpSwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv_market_value)
    TextView tvMarketValue;

    boolean isSelected = false;
    /**
     * Handle returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it, and a
     * second unbind on the same handle throws, so it is released exactly once per created view.
     */
    Unbinder unbinder;

    @Override
    public void showMessage(String message) {
        // Shows one fixed text whatever message the presenter passes; the message argument is not
        // read.
        ToastUtil.showToast(getContext(), "获取网络失败", true);
    }

    @Override
    public void showNetworkTimeout() {

    }

    @Override
    public void showRankingBanners(RankingDataEntity rankingDataEntity) {
        // The size is read only for the log line, but it needs LunBos to be non-null, so a null
        // list throws here before the carousel is updated.
        Log.e("======================", String.valueOf(rankingDataEntity.LunBos.size()));

        // mImageListener is a field initialised when the fragment is constructed, so it is ready
        // here even though it is declared below onBind.
        rankingBanner.setCycleImages(rankingDataEntity.LunBos, mImageListener);
        // Only the banner spinner stops here; the list spinner is stopped by the ranking
        // callbacks.
        rankingRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showRankingDatas(RankingDataEntity rankingDataEntity) {

    }

    @Override
    public void showOverallRankingData(RankingArray rankingArray) {
        // Each of the three ranking callbacks builds a new layout manager and a new adapter on
        // every call rather than updating the old ones, so the list starts again from its first
        // row after each load; all three then stop the list spinner.
        rvRanking.setLayoutManager(new LinearLayoutManager(App.getAppContext()));
        RankingDataAdapter adapter = new RankingDataAdapter(rankingArray);
        rvRanking.setAdapter(adapter);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showValueRankingData(RankingArray rankingArray) {
        rvRanking.setLayoutManager(new LinearLayoutManager(App.getAppContext()));
        RankingDataAdapter adapter = new RankingDataAdapter(rankingArray);
        rvRanking.setAdapter(adapter);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showPriceRankingData(RankingArray rankingArray) {
        rvRanking.setLayoutManager(new LinearLayoutManager(App.getAppContext()));
        RankingDataAdapter adapter = new RankingDataAdapter(rankingArray);
        rvRanking.setAdapter(adapter);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showBannersNoNetwork() {
        // Stops both spinners, so neither layout stays in its refreshing state after a failed
        // load.
        rankingRefreshLayout.setRefreshing(false);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public int layoutResID() {
        return R.layout.fragment_rank_item;
    }

    @Override
    public void onBind(View contentView, Bundle savedInstanceState) {
        // Keeps the title text in step with the visible banner page; the null check guards against
        // the field having been cleared by unbind.
        rankingBanner.setOnPageChangedListener(new CarouselView.SimpleOnPageChangedListener<RankingDataEntity.LunBosBean>() {
            @Override
            public void onPageSelected(RankingDataEntity.LunBosBean data, int position) {
                if (rankingBannerTitle != null) {
                    rankingBannerTitle.setText(data.Caption);
                }
            }
        });

        // Each refresh layout reloads only its own part: the banner layout reloads banners, and
        // the list layout always reloads the value ranking, whichever ranking list is showing.
        rankingRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.reachRankingBanners();
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.reachValueRankingData();
            }
        });

        // Initial load of both parts; each spinner is stopped either by its show callback or by
        // showBannersNoNetwork.
        mPresenter.reachRankingBanners();
        mPresenter.reachValueRankingData();
    }


    /**
     * Drives each carousel page: displayImage loads the banner's Pic into the page's ImageView,
     * and onImageClick opens the banner's page.
     */
    private final CarouselView.ImageCycleViewListener<RankingDataEntity.LunBosBean> mImageListener =
            new CarouselView.ImageCycleViewListener<RankingDataEntity.LunBosBean>() {

                @Override
                public void displayImage(RankingDataEntity.LunBosBean data, ImageView imageView) {
                    ImageUtils.display(imageView, data.Pic);
                }

                @Override
                public void onImageClick(RankingDataEntity.LunBosBean data, int position) {
                    // Packs the banner's Caption, URL, Pic and con fields into an Html and passes
                    // it to the page screen.
                    startActivity(SimpleHtmlActivity.class, new Html(data.Caption, data.URL, data.Pic, data.con));
                }
            };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds against the view that BaseFragment inflated; the Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls every bound view field, so any callback arriving later must
        // not touch those fields without a check.
        unbinder.unbind();
    }

}
