/*
 * Asks the service to send a validation code for the given account, passing the account unchanged
 * and returning the simple result as RxHelper.wrap delivers it.
 */
package jalsatro.chinahxmedia.com.ui.model;

import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.data.entity.SimpleEntity;
import jalsatro.chinahxmedia.com.ui.contract.PhoneVerifyContract;

import rx.Observable;

public class PhoneValidateModel implements PhoneVerifyContract.Model {
    @Override
    public Observable<SimpleEntity> sendValidateCode(String account) {
        return RxHelper.wrap(RxHelper.getService().sendValidateCode(account));
    }
}
