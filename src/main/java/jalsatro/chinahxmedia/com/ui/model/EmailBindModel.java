/*
 * Requests an email verification code and validates a code for a given id and email. Both calls
 * forward their arguments unchanged and use the single-argument RxHelper.wrap.
 */
package jalsatro.chinahxmedia.com.ui.model;

import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.data.entity.SimpleEntity;
import jalsatro.chinahxmedia.com.ui.contract.EmailBindContract;

import rx.Observable;

public class EmailBindModel implements EmailBindContract.Model{
    @Override
    public Observable<SimpleEntity> sendEmailCode(String id, String email) {
        return RxHelper.wrap(RxHelper.getService().sendEmailCode(id,email));
    }

    /**
     * Takes the same id and email as sendEmailCode, plus the code to check.
     */
    @Override
    public Observable<SimpleEntity> validateEmail(String id, String email, String code) {
        return RxHelper.wrap(RxHelper.getService().validateEmail(id,email,code));
    }
}
