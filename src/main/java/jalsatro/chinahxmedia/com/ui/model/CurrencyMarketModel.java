/*
 * Fetches the full currency list as a CurrencySubjectArray from the service's getCurrencies. The
 * result goes through the single-argument RxHelper.wrap and is not otherwise transformed.
 */
package jalsatro.chinahxmedia.com.ui.model;

import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.data.entity.CurrencySubjectArray;
import jalsatro.chinahxmedia.com.ui.contract.CurrencyMarketContract;

import rx.Observable;

public class CurrencyMarketModel implements CurrencyMarketContract.Model {
    @Override
    public Observable<CurrencySubjectArray> getCurrencies() {
        return RxHelper.wrap(RxHelper.getService().getCurrencies());
    }
}
