package jalsatro.chinahxmedia.com.ui.contract;

import jalsatro.chinahxmedia.com.base.BaseModel;
import jalsatro.chinahxmedia.com.base.BasePresenter;
import jalsatro.chinahxmedia.com.base.BaseView;
import jalsatro.chinahxmedia.com.data.entity.NewsSubjectArray;

import rx.Observable;

/**
 * Connects a Model that emits news subjects as one NewsSubjectArray, a View that shows them, and a
 * Presenter whose reachNewsSubjects starts that single load.
 */
public interface InfoContract {

    interface Model extends BaseModel {

        Observable<NewsSubjectArray> getNewsSubjects();
    }

    interface View extends BaseView {

        void showNews(NewsSubjectArray subjects);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void reachNewsSubjects();
    }
}
