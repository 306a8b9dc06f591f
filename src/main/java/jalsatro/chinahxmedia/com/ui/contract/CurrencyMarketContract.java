/*
 * Connects a Model that emits the currency list as one CurrencySubjectArray Observable, a View
 * that turns it into tabs, and a Presenter whose reachCurrencyTabs starts that single load.
 */
package jalsatro.chinahxmedia.com.ui.contract;

import jalsatro.chinahxmedia.com.base.BaseModel;
import jalsatro.chinahxmedia.com.base.BasePresenter;
import jalsatro.chinahxmedia.com.base.BaseView;
import jalsatro.chinahxmedia.com.data.entity.CurrencySubjectArray;

import rx.Observable;

public interface CurrencyMarketContract {

    interface Model extends BaseModel {

        Observable<CurrencySubjectArray> getCurrencies();
    }

    interface View extends BaseView {

        void showTabs(CurrencySubjectArray currencies);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void reachCurrencyTabs();
    }
}
