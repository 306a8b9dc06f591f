/*
 * Connects a currency list screen through one action, one Model call and one View callback, all
 * using CurrencySubjectArray, with no paging or refresh flag.
 */
package jalsatro.chinahxmedia.com.ui.contract;

import jalsatro.chinahxmedia.com.base.BaseModel;
import jalsatro.chinahxmedia.com.base.BasePresenter;
import jalsatro.chinahxmedia.com.base.BaseView;
import jalsatro.chinahxmedia.com.data.entity.CurrencySubjectArray;

import rx.Observable;

public interface OptionalContract {

    interface Model extends BaseModel {

        Observable<CurrencySubjectArray> getCurrencies();
    }

    interface View extends BaseView {

        void showCurrencies(CurrencySubjectArray currencies);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void reachCurrencies();
    }
}
