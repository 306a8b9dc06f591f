/*
 * Connects a Model that emits the column authors as one ColumnEntity Observable, a View that shows
 * them or a no-network state, and a Presenter typed on both through BasePresenter, whose
 * reachColumnAuthors starts the load.
 */
package jalsatro.chinahxmedia.com.ui.contract;

import jalsatro.chinahxmedia.com.base.BaseModel;
import jalsatro.chinahxmedia.com.base.BasePresenter;
import jalsatro.chinahxmedia.com.base.BaseView;
import jalsatro.chinahxmedia.com.data.entity.ColumnEntity;

import rx.Observable;

public interface CollegeColumnContract {

    interface Model extends BaseModel {

        Observable<ColumnEntity> getColumnAuthors();
    }

    interface View extends BaseView {

        void showColumnAuthors(ColumnEntity columns);

        void showNoNetwork();
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void reachColumnAuthors();
    }
}
