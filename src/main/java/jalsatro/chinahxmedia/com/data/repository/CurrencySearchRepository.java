/*
 * Searches currencies by the "key_word" param and marks each result with whether its id is already
 * saved in the local database. The page number is not used, so every page gives the same search.
 */
package jalsatro.chinahxmedia.com.data.repository;

import jalsatro.chinahxmedia.com.assit.db.DbManager;
import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.data.Repository;
import jalsatro.chinahxmedia.com.data.entity.Currency;
import jalsatro.chinahxmedia.com.data.entity.CurrencySubjectArray;

import rx.Observable;

public class CurrencySearchRepository extends Repository<CurrencySubjectArray>{

    @Override
    public Observable<CurrencySubjectArray> getPageAt(int page) {
        return RxHelper.wrap(RxHelper.getService().searchCurrency(param.get("key_word"))
                .map(currencies -> {
                    // The map runs inside the stream handed to RxHelper.wrap, with one DbManager
                    // lookup per result; setIsAdded replaces any flag from the server.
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
