/*
 * Sends a password reset request with the token, phone number, new password and code, and returns
 * the service's simple result as passed through RxHelper.wrap.
 */
package jalsatro.chinahxmedia.com.ui.model;

import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.data.entity.SimpleEntity;
import jalsatro.chinahxmedia.com.ui.contract.PassRetakeContract;

import rx.Observable;

public class PassRetakeModel implements PassRetakeContract.Model {
    @Override
    public Observable<SimpleEntity> passRetake(String token, String phone, String newPass, String code) {
        return RxHelper.wrap(RxHelper.getService().retakePass(token, phone, newPass, code));
    }
}
