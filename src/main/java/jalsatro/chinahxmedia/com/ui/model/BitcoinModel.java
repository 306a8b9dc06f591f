/*
 * Fetches a CurrencyEntity from the service's getBitcoinInfo, which takes no parameters, and
 * returns it through RxHelper.wrap(…, true) without further mapping.
 */
package jalsatro.chinahxmedia.com.ui.model;

import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.data.entity.CurrencyEntity;
import jalsatro.chinahxmedia.com.ui.contract.BitcoinContract;

import rx.Observable;

public class BitcoinModel implements BitcoinContract.Model {
    @Override
    public Observable<CurrencyEntity> getBitcoinInfo() {
        return RxHelper.wrap(RxHelper.getService().getBitcoinInfo(),true);
    }
}
