/*
 * Shows the overall ranking list: onBind installs a pull-to-refresh handler and requests overall
 * data from the presenter, and results come back through the RankContract.View callbacks.
 * showOverallRankingData, showValueRankingData and showPriceRankingData all do the same work,
 * building a new adapter over the delivered array and stopping the refresh spinner, so whichever
 * list arrives last replaces the current one. Views are bound in onCreateView and released in
 * onDestroyView; the banner callbacks have empty bodies here.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.App;
import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.base.BaseFragment;
import jalsatro.chinahxmedia.com.data.entity.RankingArray;
import jalsatro.chinahxmedia.com.data.entity.RankingDataEntity;
import jalsatro.chinahxmedia.com.ui.contract.RankContract;
import jalsatro.chinahxmedia.com.ui.model.RankModel;
import jalsatro.chinahxmedia.com.ui.presenter.RankPresenter;
import jalsatro.chinahxmedia.com.ui.view.adapter.RankingDataAdapter;
import jalsatro.chinahxmedia.com.view.VpSwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cynovia.view.refresh.SwipeRefreshLayout;
import com.xyzlf.share.library.util.ToastUtil;

public class RankingOverallFragment extends BaseFragment<RankPresenter, RankModel> implements RankContract.View{
    @BindView(R.id.rv_ranking)
    RecyclerView rvRanking;
    @BindView(R.id.tv_market_value)
    TextView tvMarketValue;

    Unbinder unbinder;
    @BindView(R.id.refresh_layout)
    VpSwipeRefreshLayout refreshLayout;
    boolean isSelected = false;

    /**
     * Shows the same fixed toast text whatever message is passed in.
     */
    @Override
    public void showMessage(String message) {
        ToastUtil.showToast(getContext(),"获取网络失败",true);
    }

    @Override
    public void showRankingBanners(RankingDataEntity rankingDataEntity) {

    }

    @Override
    public void showRankingDatas(RankingDataEntity rankingDataEntity) {

    }

    /**
     * Each result gets a fresh LinearLayoutManager on the application context and a new
     * RankingDataAdapter, so nothing carries over from the previous list.
     */
    @Override
    public void showOverallRankingData(RankingArray rankingArray) {

        rvRanking.setLayoutManager(new LinearLayoutManager(App.getAppContext()));

        RankingDataAdapter rankingDataAdapter = new RankingDataAdapter(rankingArray);


        rvRanking.setAdapter(rankingDataAdapter);
        refreshLayout.setRefreshing(false);

    }

    /**
     * Same steps as showOverallRankingData.
     */
    @Override
    public void showValueRankingData(RankingArray rankingArray) {
        rvRanking.setLayoutManager(new LinearLayoutManager(App.getAppContext()));

        RankingDataAdapter rankingDataAdapter = new RankingDataAdapter(rankingArray);


        rvRanking.setAdapter(rankingDataAdapter);
        refreshLayout.setRefreshing(false);
    }

    /**
     * Same steps as showOverallRankingData.
     */
    @Override
    public void showPriceRankingData(RankingArray rankingArray) {
        rvRanking.setLayoutManager(new LinearLayoutManager(App.getAppContext()));

        RankingDataAdapter rankingDataAdapter = new RankingDataAdapter(rankingArray);


        rvRanking.setAdapter(rankingDataAdapter);
        refreshLayout.setRefreshing(false);
    }

    /**
     * A network failure only stops the refresh spinner; the list already shown stays.
     */
    @Override
    public void showBannersNoNetwork() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showNetworkTimeout() {

    }

    public RankingOverallFragment() {
    }

    @Override
    public int layoutResID() {
        return R.layout.fragment_rank_item;
    }

    @Override
    public void onBind(View contentView, Bundle savedInstanceState) {
        // The refresh handler and the first load below make the same request, so a pull reloads
        // the whole overall list.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.reachOverallRankingData();
            }
        });

        mPresenter.reachOverallRankingData();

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
        // Nulls the three bound fields; the binding throws IllegalStateException if this runs a
        // second time.
        unbinder.unbind();
    }

}
