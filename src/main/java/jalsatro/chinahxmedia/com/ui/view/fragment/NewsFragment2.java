/*
 * Shows a news page with a banner carousel above a paged list of express news, both loaded by
 * NewsPresenter through the NewsContract.View callbacks. onBind builds the list and wraps
 * ExpressNewsAdapter in a HeaderAndFooterWrapper with a LoadingMoreLayout footer. It then asks for
 * banners and for page 1 of news. Pull-to-refresh reloads only the banners. Further news pages are
 * requested by the scroll listener when the list comes to rest at its last row after an upward
 * swipe. showNews, showNoMore and showNoNet update the list and the footer prompt, and pageNo,
 * shared by onBind, the scroll listener and showNoMore, tracks the last page asked for.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.App;
import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.ImageUtils;
import jalsatro.chinahxmedia.com.base.BaseFragment;
import jalsatro.chinahxmedia.com.data.entity.NewsEntity;
import jalsatro.chinahxmedia.com.data.entity.OrdinaryArray;
import jalsatro.chinahxmedia.com.ui.contract.NewsContract;
import jalsatro.chinahxmedia.com.ui.model.NewsModel;
import jalsatro.chinahxmedia.com.ui.presenter.NewsPresenter;
import jalsatro.chinahxmedia.com.ui.view.activity.BannerDetailActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.CurrencySelectActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.InfoSearchActivity;
import jalsatro.chinahxmedia.com.ui.view.adapter.ExpressNewsAdapter;
import jalsatro.chinahxmedia.com.view.CarouselView;
import jalsatro.chinahxmedia.com.view.LoadingMoreLayout;
import jalsatro.chinahxmedia.com.view.VpSwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.mobstat.StatService;
import com.cynovia.view.refresh.SwipeRefreshLayout;
import com.xyzlf.share.library.util.ToastUtil;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

public class NewsFragment2 extends BaseFragment<NewsPresenter, NewsModel> implements NewsContract.View {


    Unbinder unbinder;
    @BindView(R.id.home_banner)
    CarouselView homeBanner;
    @BindView(R.id.home_banner_title)
    TextView homeBannerTitle;
    @BindView(R.id.home_refresh_layout)
    VpSwipeRefreshLayout homeRefreshLayout;
    @BindView(R.id.rv_express_news)
    RecyclerView rvExpressNews;
    @BindView(R.id.home_today_currency)
    ImageButton homeTodayCurrency;
    @BindView(R.id.search)
    ImageButton search;
    @BindView(R.id.view_status_bar_masking)
    View viewStatusBarMasking;
    /**
     * Wraps the express-news adapter so that the loading footer is counted as the last adapter
     * position.
     */
    private HeaderAndFooterWrapper adapter;
    private LoadingMoreLayout loadingMoreLayout;
    private MyOnScrollListener listener;
    /**
     * Static, so the page number is kept across instances of this fragment. onBind always asks for
     * page 1 and resets this counter to match.
     */
    private static int pageNo = 1;
    /**
     * True when the latest scroll moved the content toward its end. Only then does reaching the
     * bottom load another page.
     */
    boolean isSlidingToLast = false;
    /**
     * The single NewsEntity whose list is shown. showNews changes its list in place and never
     * replaces the object handed to ExpressNewsAdapter.
     */
    private NewsEntity news = new NewsEntity();

    @Override
    public void showMessage(String message) {
        // Ignores the incoming message and always shows the same network-failure toast.
        ToastUtil.showToast(getContext(), "请求网络失败", true);
    }

    private final CarouselView.ImageCycleViewListener<OrdinaryArray.Ordinary> mImageListener = new CarouselView.ImageCycleViewListener<OrdinaryArray.Ordinary>() {
        @Override
        public void displayImage(OrdinaryArray.Ordinary data, ImageView imageView) {
            ImageUtils.display(imageView, data.getPic());
        }
        @Override
        public void onImageClick(OrdinaryArray.Ordinary data, int position) {
            // A banner tap opens BannerDetailActivity with url, title and con passed as intent
            // extras.
            startActivity(new Intent(getActivity(), BannerDetailActivity.class).putExtra("url", data.getURL()).putExtra("title", data.getCaption()).putExtra("con",data.getCon()));
        }
    };




    @Override
    public void showBanners(OrdinaryArray banners) {
        Log.e("net",banners.size()+"=====================================");
        homeBanner.setCycleImages(banners, mImageListener);
        // Banners are what the pull-to-refresh reloads, so their arrival ends the spinner.
        homeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showNews(NewsEntity news,boolean isRefresh) {
        // A refresh replaces the list and a page load appends to it. For example, page 1 with 10
        // items and then page 2 with 10 items leave 20 in the list; a later refresh returning 10
        // leaves 10.
        if(isRefresh){
            this.news.getList().clear();
        }
        this.news.getList().addAll(news.getList());
        // Each successful page restores the footer's pull-up prompt, replacing a no-more or
        // no-network message.
        loadingMoreLayout.setNoMorePrompt("上拉加载");
        adapter.notifyDataSetChanged();//刷新RecyclerView
        Log.e("vinciguo",news.getList().size()+"====================================================");
    }

    @Override
    public void showNoMore() {
        // Undoes the increment the scroll listener made before this empty request, so the same
        // page is asked for again the next time the bottom is reached. For example, asking for
        // page 3 and getting nothing returns pageNo to 2, and the next attempt asks for page 3
        // again.
        pageNo--;
        loadingMoreLayout.setNoMorePrompt("没有更多数据");
    }

    @Override
    public void showNoNet() {
        loadingMoreLayout.setNoMorePrompt("无网络连接");
    }

    @Override
    public void showBannersNoNet() {
        // showBanners is not called when the banners fail, so the spinner is stopped here instead.
        homeRefreshLayout.setRefreshing(false);
    }


    @Override
    public int layoutResID() {
        return R.layout.fragment_news;
    }

    @Override
    public void onBind(View contentView, Bundle savedInstanceState) {

        homeBanner.setOnPageChangedListener(new CarouselView.SimpleOnPageChangedListener<OrdinaryArray.Ordinary>() {
            @Override
            public void onPageSelected(OrdinaryArray.Ordinary data, int position) {
                if (homeBannerTitle != null) {
                    homeBannerTitle.setText(data.getCaption());
                }
            }
        });
        // Only the banners are reloaded here; the news list keeps its current pages, and pageNo is
        // unchanged.
        homeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.reachBanners();
            }
        });


        // The footer is created here and added after the adapter is wrapped, so it sits past the
        // last news row.
        loadingMoreLayout = new LoadingMoreLayout(App.getAppContext());
        rvExpressNews.setLayoutManager(new LinearLayoutManager(App.getAppContext()));
        ExpressNewsAdapter expressNewsAdapter = new ExpressNewsAdapter(news, getActivity());
        adapter = new HeaderAndFooterWrapper(expressNewsAdapter);
        adapter.addFootView(loadingMoreLayout);
        rvExpressNews.setAdapter(adapter);

        listener = new MyOnScrollListener();
        // setOnScrollListener replaces any earlier listener with the one that drives paging.
        rvExpressNews.setOnScrollListener(listener);

        mPresenter.reachBanners();
        loadingMoreLayout.reset();
        // The static counter may still hold a page number from an earlier instance or from earlier
        // scrolling, so it is reset to match the page 1 request below. That request passes
        // isRefresh true, so existing items are cleared first.
        pageNo = 1;
        mPresenter.reachNews(1, true);
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }




    @OnClick({R.id.home_today_currency, R.id.search})
    public void onViewClicked(View view) {
        // Both buttons share this handler. The today-currency branch also reports a click event to
        // Baidu statistics before opening CurrencySelectActivity.
        switch (view.getId()) {
            case R.id.home_today_currency:
                StatService.onEvent(getContext(),"clickdaylyselectedcurrence", "点击今日币选");
                startActivity(CurrencySelectActivity.class);
                break;
            case R.id.search:
                startActivity(InfoSearchActivity.class);
                break;
        }
    }


    /**
     * RecyclerView的滚动监听器
     */

    private class MyOnScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            /**
             * newState有三种状态：
             * RecyclerView.SCROLL_STATE_DRAGGING = 1：手指拖动
             * RecyclerView.SCROLL_STATE_IDLE = 0：停止滚动
             * RecyclerView.SCROLL_STATE_SETTLING = 2：自动滚动（例如：smoothScrollToPosition方法）
             */
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();

            // The bottom check runs only once scrolling has stopped, not on every scrolled frame.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                //findLastCompletelyVisibleItemPosition获取最后一个完全显示的ItemPosition
                int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                int totalItemCount = manager.getItemCount();
                System.out.println(lastVisibleItem + "+++++++++++++++" + totalItemCount);
                // With 10 news rows plus the footer, the item count is 11. The request fires only
                // when position 10, the footer, is fully visible and the last motion was toward
                // the end. Coming to rest at the bottom after scrolling back up does nothing.
                if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast) { //判断是否到达底部如果到达了底部则加载更多数据
                    // pageNo is raised before the request, and showNoMore lowers it again if that
                    // page comes back empty.
                    pageNo++;
                    loadingMoreLayout.reset();
                    mPresenter.reachNews(pageNo,false);//加载更多数据
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // dy is the change in vertical scroll position, so a positive value means the content
            // moved toward the end of the list.
            if (dy > 0) { //当dy为负值时是向下滚动，是正值时是向上滚动
                //大于0表示正在向上滚动
                isSlidingToLast = true;
            } else {
                isSlidingToLast = false;
            }
        }
    }
}
