/*
 * Shows a banner carousel above a price-ranking list, each with its own pull-to-refresh layout.
 * onBind wires a page listener that copies the current slide's caption into the title, a banner
 * refresh that re-requests banners and a list refresh that re-requests price data, then requests
 * both. Results come back through the RankContract.View callbacks: showRankingBanners fills the
 * carousel, and the three list callbacks each replace the list with a new adapter. A network
 * failure stops both spinners.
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

public class RankingPriceFragment extends BaseFragment<RankPresenter, RankModel> implements RankContract.View {
    @BindView(R.id.ranking_banner)
    CarouselView rankingBanner;
    @BindView(R.id.ranking_banner_title)
    TextView rankingBannerTitle;
    /**
     * rankingRefreshLayout drives the banner reload and refreshLayout the list reload; each data
     * callback stops only the spinner it belongs to.
     */
    @BindView(R.id.ranking_refresh_layout)
    VpSwipeRefreshLayout rankingRefreshLayout;
    @BindView(R.id.rv_ranking)
    RecyclerView rvRanking;
    @BindView(R.id.tv_market_value)
    TextView tvMarketValue;

    Unbinder unbinder;
    @BindView(R.id.refresh_layout)
    VpSwipeRefreshLayout refreshLayout;

    boolean isSelected = false;

    /**
     * Carousel callbacks: each slide's image is loaded from its Pic field, and a tap opens
     * SimpleHtmlActivity with the slide's caption, URL, picture and con value.
     */
    private final CarouselView.ImageCycleViewListener<RankingDataEntity.LunBosBean> mImageListener = new CarouselView.ImageCycleViewListener<RankingDataEntity.LunBosBean>() {
        @Override
        public void displayImage(RankingDataEntity.LunBosBean data, ImageView imageView) {
            ImageUtils.display(imageView, data.Pic);
        }

        @Override
        public void onImageClick(RankingDataEntity.LunBosBean data, int position) {
            startActivity(SimpleHtmlActivity.class,new Html(data.Caption, data.URL, data.Pic, data.con));

        }
    };
    /**
     * Shows the same fixed toast text whatever message is passed in.
     */
    @Override
    public void showMessage(String message) {
        ToastUtil.showToast(getContext(),"获取网络失败",true);
    }

    /**
     * Logs the banner count, hands the slide list and listener to the carousel, and stops the
     * banner spinner; the list spinner is left as it is.
     */
    @Override
    public void showRankingBanners(RankingDataEntity rankingDataEntity) {
        Log.e("======================",String.valueOf(rankingDataEntity.LunBos.size()));
        rankingBanner.setCycleImages(rankingDataEntity.LunBos,mImageListener);
        rankingRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showRankingDatas(RankingDataEntity rankingDataEntity) {

    }

    /**
     * Like the two list callbacks below, builds a new layout manager and adapter over the
     * delivered array, so the latest result replaces the list.
     */
    @Override
    public void showOverallRankingData(RankingArray rankingArray) {
        rvRanking.setLayoutManager(new LinearLayoutManager(App.getAppContext()));

        RankingDataAdapter rankingDataAdapter = new RankingDataAdapter(rankingArray);


        rvRanking.setAdapter(rankingDataAdapter);
        refreshLayout.setRefreshing(false);

    }

    @Override
    public void showValueRankingData(RankingArray rankingArray) {
        rvRanking.setLayoutManager(new LinearLayoutManager(App.getAppContext()));

        RankingDataAdapter rankingDataAdapter = new RankingDataAdapter(rankingArray);


        rvRanking.setAdapter(rankingDataAdapter);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showPriceRankingData(RankingArray rankingArray) {
        rvRanking.setLayoutManager(new LinearLayoutManager(App.getAppContext()));

        RankingDataAdapter rankingDataAdapter = new RankingDataAdapter(rankingArray);


        rvRanking.setAdapter(rankingDataAdapter);
        refreshLayout.setRefreshing(false);
    }

    /**
     * Stops both spinners, so whichever refresh was pulled ends when the network fails.
     */
    @Override
    public void showBannersNoNetwork() {
        rankingRefreshLayout.setRefreshing(false);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showNetworkTimeout() {

    }

    public RankingPriceFragment() {
    }

    @Override
    public int layoutResID() {
        return R.layout.fragment_rank_item;
    }

    @Override
    public void onBind(View contentView, Bundle savedInstanceState) {
        // Keeps the title text in step with the slide currently shown.
        rankingBanner.setOnPageChangedListener(new CarouselView.SimpleOnPageChangedListener<RankingDataEntity.LunBosBean>() {
            @Override
            public void onPageSelected(RankingDataEntity.LunBosBean data,int position) {
                // unbind sets this field to null, so the check skips page changes that arrive
                // after the view is destroyed.
                if(rankingBannerTitle!=null){
                    rankingBannerTitle.setText(data.Caption);
                }
            }
        });
        // A banner pull-to-refresh reloads only the banners, not the list.
        rankingRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.reachRankingBanners();
            }
        });
        // A list refresh requests price data, the same as the first load below.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.reachPriceRankingData();
            }
        });

        // Banners and price data are both requested on first load.
        mPresenter.reachRankingBanners();
        mPresenter.reachPriceRankingData();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  super.onCreateView(inflater, container, savedInstanceState);
        // Bound after the base class builds the view; the Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls all six bound fields; the binding throws IllegalStateException if this runs a
        // second time.
        unbinder.unbind();
    }

}
