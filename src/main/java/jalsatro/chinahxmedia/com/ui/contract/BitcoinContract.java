/*
 * Ties together a Model that emits one bitcoin CurrencyEntity as an Observable, a View that shows
 * either that entity or a no-network state, and a Presenter typed on both through BasePresenter,
 * whose reachBitcoinInfos is the single entry point for the load.
 */
package jalsatro.chinahxmedia.com.ui.contract;

import jalsatro.chinahxmedia.com.base.BaseModel;
import jalsatro.chinahxmedia.com.base.BasePresenter;
import jalsatro.chinahxmedia.com.base.BaseView;
import jalsatro.chinahxmedia.com.data.entity.CurrencyEntity;

import rx.Observable;

public interface BitcoinContract {

    interface Model extends BaseModel {

        Observable<CurrencyEntity> getBitcoinInfo();
    }

    interface View extends BaseView {

        void showBitcoinInfos(CurrencyEntity currency);

        void showNoNetwork();
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void reachBitcoinInfos();
    }
}
