/*
 * Loads the articles of one column author chosen by an int id. The Model returns them as an
 * ExpertArticlesEntity Observable, the View shows them or a no-network state, and the Presenter's
 * reachColumnAuthorArticles takes the same id.
 */
package jalsatro.chinahxmedia.com.ui.contract;

import jalsatro.chinahxmedia.com.base.BaseModel;
import jalsatro.chinahxmedia.com.base.BasePresenter;
import jalsatro.chinahxmedia.com.base.BaseView;
import jalsatro.chinahxmedia.com.data.entity.ExpertArticlesEntity;

import rx.Observable;

public interface ColumnArticlesContract {

    interface Model extends BaseModel {

        Observable<ExpertArticlesEntity> getColumnAuthorArticles(int id);
    }

    interface View extends BaseView {

        void showColumnAuthorArticles(ExpertArticlesEntity articles);

        void showNoNetwork();
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void reachColumnAuthorArticles(int id);
    }
}
