/*
 * Fetches the exchange ratio as a raw Gson JsonObject, with no typed entity, and passes it through
 * the single-argument RxHelper.wrap.
 */
package jalsatro.chinahxmedia.com.ui.model;

import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.ui.contract.ExchangeContract;

import com.google.gson.JsonObject;

import rx.Observable;

public class ExchangeModel implements ExchangeContract.Model {

    @Override
    public Observable<JsonObject> getRatio() {
        return RxHelper.wrap(RxHelper.getService().getRatio());
    }
}
