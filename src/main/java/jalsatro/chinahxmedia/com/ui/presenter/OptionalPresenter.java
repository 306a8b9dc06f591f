/*
 * Loads the currency list for the watchlist tab as soon as the presenter is prepared, and shows it
 * only when it is not empty.
 */
package jalsatro.chinahxmedia.com.ui.presenter;

import jalsatro.chinahxmedia.com.assit.rx.RxSubscriber;
import jalsatro.chinahxmedia.com.data.entity.CurrencySubjectArray;
import jalsatro.chinahxmedia.com.ui.contract.OptionalContract;

/**
 * 自选 presenter
 */
public class OptionalPresenter extends OptionalContract.Presenter{

    @Override
    public void onPrepared() {
        reachCurrencies();
    }

    @Override
    public void reachCurrencies() {
        getRxManager().add(mModel.getCurrencies().subscribe(new RxSubscriber<CurrencySubjectArray>() {
            @Override
            public void onSucceed(CurrencySubjectArray currencies) {
                // An empty list leaves the view unchanged, and failures fall to RxSubscriber's
                // default handling.
                if(!currencies.isEmpty()){
                    mView.showCurrencies(currencies);
                }
            }
        }));
    }


}
