/*
 * Fetches the currency subject array from the service given by RxHelper.getService and hands that
 * stream to RxHelper.wrap with an extra argument of 3.
 */
package jalsatro.chinahxmedia.com.ui.model;

import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.data.entity.CurrencySubjectArray;
import jalsatro.chinahxmedia.com.ui.contract.OptionalContract;

import rx.Observable;

public class OptionalModel implements OptionalContract.Model {
    @Override
    public Observable<CurrencySubjectArray> getCurrencies() {
        return RxHelper.wrap(RxHelper.getService().getCurrencies(), 3);
    }
}
