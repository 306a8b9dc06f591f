/*
 * Fetches Litecoin information from the model on request and shows it, or tells the view there is
 * no network when the request fails.
 */
package jalsatro.chinahxmedia.com.ui.presenter;

import jalsatro.chinahxmedia.com.assit.rx.RxSubscriber;
import jalsatro.chinahxmedia.com.data.entity.CurrencyEntity;
import jalsatro.chinahxmedia.com.ui.contract.LitecoinContract;

public class LitecoinPresenter extends LitecoinContract.Presenter {
    @Override
    public void reachLitecoinInfos() {
        getRxManager().add(mModel.getLitecoinInfo().subscribe(new RxSubscriber<CurrencyEntity>() {

            @Override
            public void onSucceed(CurrencyEntity currencyEntity) {
                if(currencyEntity!=null){
                    mView.showLitecoinInfos(currencyEntity);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                // The no-network state is shown before the base failure handling runs.
                mView.showNoNetwork();
                super.onFailed(e);
            }
        }));
    }
}
