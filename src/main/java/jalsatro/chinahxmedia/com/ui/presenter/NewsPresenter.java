/*
 * Feeds the news tab from mModel: a banner list and paged news, each subscription added to
 * getRxManager(). An empty banner list changes nothing. An empty or null news page triggers
 * showNoMore, and network failures switch the view to its no-network states.
 */
package jalsatro.chinahxmedia.com.ui.presenter;

import jalsatro.chinahxmedia.com.assit.rx.RxSubscriber;
import jalsatro.chinahxmedia.com.data.entity.NewsEntity;
import jalsatro.chinahxmedia.com.data.entity.OrdinaryArray;
import jalsatro.chinahxmedia.com.ui.contract.NewsContract;

/**
 * 资讯 presenter
 */
public class NewsPresenter extends NewsContract.Presenter{

    @Override
    public void reachBanners() {
        getRxManager().add(mModel.getBanners().subscribe(new RxSubscriber<OrdinaryArray>() {
            @Override
            public void onSucceed(OrdinaryArray ordinaries) {
                // An empty banner array leaves the view untouched, with no empty-state call.
                if(!ordinaries.isEmpty())
                    mView.showBanners(ordinaries);
            }

            @Override
            public void onFailed(Throwable e) {
                // The view's no-network state is set before the default failure handling.
                mView.showBannersNoNet();
                super.onFailed(e);
            }
        }));

    }

    @Override
    public void reachNews(int page, boolean isRefresh) {
        System.out.println("page="+page+"================"+isRefresh);
        // The page goes to the model with a constant second argument of 1. isRefresh is never sent
        // to the model and is only passed on to showNews.
        getRxManager().add(
                mModel.getNews(page,1)
                        .subscribe(new RxSubscriber<NewsEntity>() {
                            @Override
                            public void onSucceed(NewsEntity newsEntity) {
                                // A null or empty list, for example a page past the end, calls
                                // showNoMore instead of showNews.
                                if(newsEntity.getList()!=null&&newsEntity.getList().size()>0){
                                    mView.showNews(newsEntity,isRefresh);
                                }else{
                                    mView.showNoMore();
                                }
                            }

                            @Override
                            public void onFailed(Throwable e) {
                                mView.showNoNet();
                                super.onFailed(e);
                            }
                        }));
    }

}
