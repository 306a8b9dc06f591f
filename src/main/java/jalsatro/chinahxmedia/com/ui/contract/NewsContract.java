/*
 * Describes the news screen: the Model fetches banners and pages of news as Observables, and the
 * View shows them or an empty or no-network state. reachNews carries a refresh flag that matches
 * showNews, while getNews takes an int isQuick that the Presenter has to supply.
 */
package jalsatro.chinahxmedia.com.ui.contract;

import jalsatro.chinahxmedia.com.base.BaseModel;
import jalsatro.chinahxmedia.com.base.BasePresenter;
import jalsatro.chinahxmedia.com.base.BaseView;
import jalsatro.chinahxmedia.com.data.entity.NewsEntity;
import jalsatro.chinahxmedia.com.data.entity.OrdinaryArray;

import rx.Observable;

public interface NewsContract {

    interface Model extends BaseModel {

        Observable<OrdinaryArray> getBanners();

        Observable<NewsEntity> getNews(int page, int isQuick);
    }

    interface View extends BaseView {

        void showBanners(OrdinaryArray banners);

        /**
         * refresh replaces the list; otherwise the news is added to it.
         */
        void showNews(NewsEntity news, boolean refresh);

        /**
         * Banner failures have their own callback, separate from showNoNet for the news list.
         */
        void showBannersNoNet();

        void showNoMore();

        void showNoNet();
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void reachBanners();

        public abstract void reachNews(int page, boolean refresh);
    }
}
