/*
 * Ties together a Model that emits one litecoin CurrencyEntity as an Observable, a View that shows
 * either that entity or a no-network state, and a Presenter whose reachLitecoinInfos starts the
 * load.
 */
package jalsatro.chinahxmedia.com.ui.contract;

import jalsatro.chinahxmedia.com.base.BaseModel;
import jalsatro.chinahxmedia.com.base.BasePresenter;
import jalsatro.chinahxmedia.com.base.BaseView;
import jalsatro.chinahxmedia.com.data.entity.CurrencyEntity;

import rx.Observable;

public interface LitecoinContract {

    interface Model extends BaseModel {

        Observable<CurrencyEntity> getLitecoinInfo();
    }

    interface View extends BaseView {

        void showLitecoinInfos(CurrencyEntity currency);

        void showNoNetwork();
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void reachLitecoinInfos();
    }
}
