/*
 * Connects a Model with two sources of the same CurrencySubjectArray type, hot currencies and
 * history, to a View with a single showCurrencies. Whichever of the Presenter's two reach methods
 * runs last decides what the View displays.
 */
package jalsatro.chinahxmedia.com.ui.contract;

import jalsatro.chinahxmedia.com.base.BaseModel;
import jalsatro.chinahxmedia.com.base.BasePresenter;
import jalsatro.chinahxmedia.com.base.BaseView;
import jalsatro.chinahxmedia.com.data.entity.CurrencySubjectArray;

import rx.Observable;

public interface CurrencySearchContract {

    interface Model extends BaseModel {

        Observable<CurrencySubjectArray> getHotCurrencies();

        Observable<CurrencySubjectArray> getHistory();
    }

    interface View extends BaseView {

        void showCurrencies(CurrencySubjectArray currencies);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void reachHotCurrencies();

        public abstract void reachHistory();
    }
}
