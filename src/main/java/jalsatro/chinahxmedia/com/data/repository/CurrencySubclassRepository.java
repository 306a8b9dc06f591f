/*
 * Loads the subclasses of the currency named by the "currency_id" param and marks each one with
 * whether its id is already saved in the local database. The page number is not used.
 */
package jalsatro.chinahxmedia.com.data.repository;

import jalsatro.chinahxmedia.com.assit.db.DbManager;
import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.data.Repository;
import jalsatro.chinahxmedia.com.data.entity.Currency;
import jalsatro.chinahxmedia.com.data.entity.CurrencySubjectArray;

import rx.Observable;

public class CurrencySubclassRepository extends Repository<CurrencySubjectArray> {


    @Override
    public Observable<CurrencySubjectArray> getPageAt(int page) {
        return RxHelper.wrap(RxHelper.getService().getCurrencySubclasses(param.get("currency_id"))
                .map(currencies -> {
                    // Each entry gets one DbManager lookup inside the stream handed to
                    // RxHelper.wrap; setIsAdded replaces any flag from the server, and an empty
                    // list comes back unchanged.
                    int size = currencies.size();
                    for (int i = 0; i < size; i++) {
                        Currency currency = currencies.get(i);
                        currency.setIsAdded(DbManager.getInstance().isCurrencySaved(currency.getId()));
                        currencies.set(i, currency);
                    }
                    return currencies;
                }),3);
    }

}
