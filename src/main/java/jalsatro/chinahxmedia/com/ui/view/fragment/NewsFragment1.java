/*
 * Shows a home page whose banner carousel and pull-to-refresh layout are driven by HomePresenter
 * through the HomeContract.View callbacks. A pull-to-refresh and a "cache_clear" event from the
 * RxManager both call mPresenter.onPrepared. The presenter answers with showBanners, which fills
 * the carousel, and with finishRefresh, which stops the spinner. ButterKnife fills the view fields
 * in onCreateView and clears them in onDestroyView, so the fields are non-null only between those
 * two calls. The notice, live/video, message and message-state callbacks are accepted but do
 * nothing.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.ImageUtils;
import jalsatro.chinahxmedia.com.base.BaseFragment;
import jalsatro.chinahxmedia.com.data.entity.Html;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.data.entity.OrdinaryArray;
import jalsatro.chinahxmedia.com.ui.contract.HomeContract;
import jalsatro.chinahxmedia.com.ui.model.HomeModel;
import jalsatro.chinahxmedia.com.ui.presenter.HomePresenter;
import jalsatro.chinahxmedia.com.ui.view.activity.SimpleHtmlActivity;
import jalsatro.chinahxmedia.com.view.CarouselView;
import jalsatro.chinahxmedia.com.view.VpSwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;

/**
 * 描述：第一个页面
 *
 */

public class NewsFragment1 extends BaseFragment<HomePresenter, HomeModel> implements HomeContract.View {


    @BindView(R.id.home_banner)
    CarouselView homeBanner;
    @BindView(R.id.home_banner_title)
    TextView homeBannerTitle;
    @BindView(R.id.home_refresh_layout)
    VpSwipeRefreshLayout homeRefreshLayout;
    @BindView(R.id.tv_news_title)
    TextView tvNewsTitle;
    @BindView(R.id.arrow_down)
    ImageButton arrowDown;
    @BindView(R.id.share)
    ImageButton share;
    @BindView(R.id.tv_news_detail)
    TextView tvNewsDetail;
    Unbinder unbinder;

    @Override
    public void showMessage(String message) {

    }

    /**
     * Callbacks for the carousel. Each banner item loads its pic into the slot's ImageView. A tap
     * opens SimpleHtmlActivity with an Html built from the item's caption, URL, pic and con, in
     * that argument order.
     */
    private final CarouselView.ImageCycleViewListener<OrdinaryArray.Ordinary> mImageListener = new CarouselView.ImageCycleViewListener<OrdinaryArray.Ordinary>() {
        @Override
        public void displayImage(OrdinaryArray.Ordinary data, ImageView imageView) {
            ImageUtils.display(imageView, data.getPic());
        }
        @Override
        public void onImageClick(OrdinaryArray.Ordinary data, int position) {
            startActivity(SimpleHtmlActivity.class,new Html(data.getCaption(), data.getURL(), data.getPic(),data.getCon()));
        }
    };
    @Override
    public void showBanners(OrdinaryArray banners) {
        homeBanner.setCycleImages(banners, mImageListener);
    }



    @Override
    public void showNotices(ArrayList<Hybridity> notices) {

    }

    @Override
    public void showLiveOrVideo(Hybridity live) {

    }

    @Override
    public void finishRefresh() {
        homeRefreshLayout.setRefreshing(false);
    }

    @Override
    public int layoutResID() {
        return R.layout.fragment_news;
    }

    @Override
    public void onBind(View contentView, Bundle savedInstanceState) {
        homeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.colorAccent));
        // A manual pull and the cache-clear event both rerun the same presenter entry point, so
        // either one reloads everything that onPrepared loads.
        homeRefreshLayout.setOnRefreshListener(() -> mPresenter.onPrepared());
        getRxManager().on("cache_clear", o -> mPresenter.onPrepared());
        homeBanner.setOnPageChangedListener(new CarouselView.SimpleOnPageChangedListener<OrdinaryArray.Ordinary>() {
            @Override
            public void onPageSelected(OrdinaryArray.Ordinary data, int position) {
                // unbind in onDestroyView sets homeBannerTitle to null, so this check skips the
                // title update if the carousel reports a page after the view has been torn down.
                if (homeBannerTitle != null) {
                    homeBannerTitle.setText(data.getCaption());
                }
            }
        });

    }

    @Override
    public void changeMessageState(boolean select) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife.bind fills the @BindView fields from the root view that the base class
        // returns and attaches the title click handler. The returned Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field and removes the title click listener. Calling it a second time
        // throws IllegalStateException.
        unbinder.unbind();
    }

    @OnClick(R.id.tv_news_title)
    public void onViewClicked() {
    }
}
