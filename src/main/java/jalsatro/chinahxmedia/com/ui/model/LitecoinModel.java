/*
 * Fetches a CurrencyEntity from the service's getLitecoinInfo, which takes no arguments, and
 * returns it through RxHelper.wrap(…, true) like BitcoinModel.
 */
package jalsatro.chinahxmedia.com.ui.model;

import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.data.entity.CurrencyEntity;
import jalsatro.chinahxmedia.com.ui.contract.LitecoinContract;

import rx.Observable;

public class LitecoinModel implements LitecoinContract.Model {
    @Override
    public Observable<CurrencyEntity> getLitecoinInfo() {
        return RxHelper.wrap(RxHelper.getService().getLitecoinInfo(),true);
    }
}
