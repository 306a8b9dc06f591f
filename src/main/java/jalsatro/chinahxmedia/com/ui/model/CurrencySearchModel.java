/*
 * Serves recommended currencies, each flagged by whether DbManager already stores it, and also
 * serves the locally saved currency history.
 */
package jalsatro.chinahxmedia.com.ui.model;

import jalsatro.chinahxmedia.com.assit.db.DbManager;
import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.data.entity.Currency;
import jalsatro.chinahxmedia.com.data.entity.CurrencySubjectArray;
import jalsatro.chinahxmedia.com.ui.contract.CurrencySearchContract;

import rx.Observable;

public class CurrencySearchModel implements CurrencySearchContract.Model {
    @Override
    public Observable<CurrencySubjectArray> getHotCurrencies() {
        // mark each recommended currency that is already saved locally
        return RxHelper.wrap(RxHelper.getService().getRecommendCurrencies(), 3).map(currencies -> {
            // The same list object is re-emitted after its items are updated in place.
            int len = currencies.size();
            for (int i = 0; i < len; i++) {
                Currency currency = currencies.get(i);
                currency.setIsAdded(DbManager.getInstance().isCurrencySaved(currency.getId()));
            }
            return currencies;
        });
    }

    @Override
    public Observable<CurrencySubjectArray> getHistory() {
        // Observable.just receives a value that has already been computed, so the history query
        // runs when getHistory is called, not when the result is subscribed to.
        return Observable.just(DbManager.getInstance().queryHistoryCurrencies());
    }
}
