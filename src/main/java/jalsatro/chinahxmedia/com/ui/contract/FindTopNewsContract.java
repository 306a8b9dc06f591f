/*
 * Connects a Model that emits the find page's top news as a NewsEntity, a View that shows it or
 * reports no more items or no network, and a Presenter whose reachFindTopNews starts the load.
 */
package jalsatro.chinahxmedia.com.ui.contract;

import jalsatro.chinahxmedia.com.base.BaseModel;
import jalsatro.chinahxmedia.com.base.BasePresenter;
import jalsatro.chinahxmedia.com.base.BaseView;
import jalsatro.chinahxmedia.com.data.entity.NewsEntity;

import rx.Observable;

public interface FindTopNewsContract {

    interface Model extends BaseModel {

        Observable<NewsEntity> getFindTopNews();
    }

    interface View extends BaseView {

        void showFindTopNews(NewsEntity news);

        void showNoMore();

        void showNoNet();
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void reachFindTopNews();
    }
}
