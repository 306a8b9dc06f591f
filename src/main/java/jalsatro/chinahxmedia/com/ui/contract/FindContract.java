/*
 * Roles for the find page, with three independent RxJava loads: news subjects, notices as a list
 * of Hybridity, and the bottom news. The View shows each result and also has finishRefresh,
 * showNoMore and showNoNet hooks for ending a refresh, an exhausted list and a failed connection.
 * The Presenter has one reach method per load, so the three can be triggered separately.
 */
package jalsatro.chinahxmedia.com.ui.contract;

import jalsatro.chinahxmedia.com.base.BaseModel;
import jalsatro.chinahxmedia.com.base.BasePresenter;
import jalsatro.chinahxmedia.com.base.BaseView;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.data.entity.NewsEntity;
import jalsatro.chinahxmedia.com.data.entity.NewsSubjectArray;

import java.util.ArrayList;

import rx.Observable;

public interface FindContract {

    interface Model extends BaseModel {

        Observable<NewsSubjectArray> getNewsSubjects();

        Observable<ArrayList<Hybridity>> getNotices();

        Observable<NewsEntity> getFindBottomNews();
    }

    interface View extends BaseView {

        void showNews(NewsSubjectArray subjects);

        void showNotices(ArrayList<Hybridity> notices);

        void showFindBottomNews(NewsEntity news);

        void finishRefresh();

        void showNoMore();

        void showNoNet();
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void reachNewsSubjects();

        public abstract void reachNotices();

        public abstract void reachFindBottomNews();
    }
}
