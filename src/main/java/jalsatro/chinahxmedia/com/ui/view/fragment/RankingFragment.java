/*
 * Shows a ranking list fetched through the presenter, with tappable header labels that re-request
 * the list under another sort key and direction. onBind wires pull-to-refresh, shows a spinner
 * dialog and makes the first request. The result arrives through showRankingData, which installs a
 * new adapter, dismisses the dialog and stops the refresh spinner. The boolean flags keep
 * per-column toggle state between taps, and the dialog field is shared by showDialog and
 * dismissDialog. Views are bound in onCreateView and released in onDestroyView.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.app.ProgressDialog;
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
import jalsatro.chinahxmedia.com.ui.contract.RankingContract;
import jalsatro.chinahxmedia.com.ui.model.RankingModel;
import jalsatro.chinahxmedia.com.ui.presenter.RankingPresenter;
import jalsatro.chinahxmedia.com.ui.view.activity.SimpleHtmlActivity;
import jalsatro.chinahxmedia.com.ui.view.adapter.RankingDataAdapter;
import jalsatro.chinahxmedia.com.view.CarouselView;
import jalsatro.chinahxmedia.com.view.VpSwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cynovia.view.refresh.SwipeRefreshLayout;
import com.xyzlf.share.library.util.ToastUtil;

public class RankingFragment extends BaseFragment<RankingPresenter, RankingModel> implements RankingContract.View{

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_market_value)
    TextView tvMarketValue;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_up_down)
    TextView tvUpDown;
    @BindView(R.id.rv_ranking)
    RecyclerView rvRanking;


    Unbinder unbinder;
    @BindView(R.id.refresh_layout)
    VpSwipeRefreshLayout refreshLayout;
    boolean isNameDesc = false;

    /**
     * Each flag flips on every tap of its column and picks the direction of that request: false
     * means the tap sends "dsc" and leaves the flag true.
     */
    boolean isValueAsc = false;
    boolean isPriceAsc = false;
    boolean isUpDownAsc = false;
    /**
     * Holds the dialog from the latest showDialog call; each call replaces it, and dismissDialog
     * closes only that one.
     */
    private ProgressDialog dialog;

    /**
     * Carousel callbacks load each slide's picture from its Pic field and, on tap, open
     * SimpleHtmlActivity with the slide's caption, URL, picture and con value wrapped in an Html.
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

    @Override
    public void showRankingBanners(RankingDataEntity rankingDataEntity) {

    }

    @Override
    public void showRankingDatas(RankingDataEntity rankingDataEntity) {

    }

    @Override
    public void showOverallRankingData(RankingArray rankingArray) {

    }

    @Override
    public void showValueRankingData(RankingArray rankingArray) {

    }

    /**
     * Each result gets a fresh layout manager on the application context and a new
     * RankingDataAdapter over the array, replacing whatever list was shown. The array is also
     * logged at error level under the tag net.
     */
    @Override
    public void showRankingData(RankingArray rankingArray) {
        rvRanking.setLayoutManager(new LinearLayoutManager(App.getAppContext()));

        RankingDataAdapter rankingDataAdapter = new RankingDataAdapter(rankingArray);

        Log.e("net",rankingArray.toString());
        rvRanking.setAdapter(rankingDataAdapter);
        // Relies on showDialog having run first; the first load in onBind and every header tap set
        // dialog before or right after requesting.
        dismissDialog();
        refreshLayout.setRefreshing(false);
    }

    /**
     * Stops the refresh spinner without touching the loading dialog.
     */
    @Override
    public void showBannersNoNetwork()
    {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showNetworkTimeout() {

    }

    public RankingFragment() {
    }

    @Override
    public int layoutResID() {
        return R.layout.fragment_ranking;
    }

    @Override
    public void onBind(View contentView, Bundle savedInstanceState) {

        // A pull-to-refresh always asks for key "2" in "dsc" order, whatever column was last
        // tapped, and opens no dialog.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.reachRankingData("2", "dsc");
            }
        });
        // The dialog is shown before the first request so showRankingData has one to dismiss.
        showDialog();
        mPresenter.reachRankingData("2", "dsc");

    }

    /**
     * tv_market_value sends key "2", tv_price "5" and tv_up_down "3". Trace for price: the first
     * tap sees isPriceAsc false, sets it true and sends "dsc"; the second sees true, resets it to
     * false and sends "asc", so directions alternate starting with "dsc". Each column keeps its
     * own flag, so tapping another column does not reset this one.
     */
    @OnClick({R.id.tv_name, R.id.tv_market_value, R.id.tv_price, R.id.tv_up_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_market_value:



                if (isValueAsc){
                    isValueAsc = !isValueAsc;
                    mPresenter.reachRankingData("2", "asc");
                }else{
                    isValueAsc  = !isValueAsc;
                    mPresenter.reachRankingData("2", "dsc");
                }
                // A new dialog is opened for every tap, after the request is sent.
                showDialog();

                break;

            case R.id.tv_price:

                if (isPriceAsc){
                    isPriceAsc = !isPriceAsc;
                    mPresenter.reachRankingData("5", "asc");
                }else{
                    isPriceAsc  = !isPriceAsc;
                    mPresenter.reachRankingData("5", "dsc");
                }
                showDialog();
                break;
            case R.id.tv_up_down:

                if (isUpDownAsc){
                    isUpDownAsc = !isUpDownAsc;
                    mPresenter.reachRankingData("3","asc");
                }else{
                    isUpDownAsc  = !isUpDownAsc;
                    mPresenter.reachRankingData("3","dsc");
                }
                showDialog();
                break;
        }
    }

    /**
     * Clears the selected state on all four header labels.
     */
    private void resetUnselectedState() {
        tvName.setSelected(false);
        tvMarketValue.setSelected(false);
        tvPrice.setSelected(false);
        tvUpDown.setSelected(false);
    }

    /**
     * Binds the annotated fields and click handler to the view built by the base class and keeps
     * the Unbinder for onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the fields' references to the destroyed view hierarchy.
        unbinder.unbind();
    }
    /**
     * Creates and shows a new spinner dialog on each call; a touch outside it cancels it.
     */
    private void showDialog() {
        dialog = new ProgressDialog(getContext());
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("正在加载数据......");
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
    private void dismissDialog() {
        dialog.dismiss();
    }
}
