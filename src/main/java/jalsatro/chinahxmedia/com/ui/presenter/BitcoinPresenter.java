/*
 * Requests currency information through the model and passes a non-null result to the view. Any
 * failure shows the no-network state before the base error handling runs.
 */
package jalsatro.chinahxmedia.com.ui.presenter;

import jalsatro.chinahxmedia.com.assit.rx.RxSubscriber;
import jalsatro.chinahxmedia.com.data.entity.CurrencyEntity;
import jalsatro.chinahxmedia.com.ui.contract.BitcoinContract;

public class BitcoinPresenter extends BitcoinContract.Presenter {


    @Override
    public void reachBitcoinInfos() {
        getRxManager().add(mModel.getBitcoinInfo().subscribe(new RxSubscriber<CurrencyEntity>() {
            @Override
            public void onSucceed(CurrencyEntity result) {
                // A null result is ignored, leaving the view unchanged.
                if (result != null) {
                    mView.showBitcoinInfos(result);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                mView.showNoNetwork();
                super.onFailed(e);
            }
        }));
    }
}
