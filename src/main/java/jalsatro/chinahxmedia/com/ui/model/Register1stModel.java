/*
 * Requests that the service send a validation code for the given account, and returns the simple
 * result as RxHelper.wrap delivers it.
 */
package jalsatro.chinahxmedia.com.ui.model;

import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.data.entity.SimpleEntity;
import jalsatro.chinahxmedia.com.ui.contract.Register1stContract;

import rx.Observable;

public class Register1stModel implements Register1stContract.Model {
    @Override
    public Observable<SimpleEntity> sendValidateCode(String account) {
        return RxHelper.wrap(RxHelper.getService().sendValidateCode(account));
    }
}
