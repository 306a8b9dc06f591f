/*
 * Sends one attribute name and its new value for the user keyed by remark, and returns the simple
 * result as RxHelper.wrap delivers it.
 */
package jalsatro.chinahxmedia.com.ui.model;

import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.data.entity.SimpleEntity;
import jalsatro.chinahxmedia.com.ui.contract.UserEditContract;

import rx.Observable;

public class UserEditModel implements UserEditContract.Model {
    @Override
    public Observable<SimpleEntity> editUserInfo(String remark, String attr, String value) {
        return RxHelper.wrap(RxHelper.getService().editUserInfo(remark, attr, value));
    }
}
