/*
 * Asks the service to unbind a Weixin account, identified by remark and account type. It returns
 * the BindMobileEntity result passed through RxHelper.wrap with the flag true.
 */
package jalsatro.chinahxmedia.com.ui.model;

import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.data.entity.BindMobileEntity;
import jalsatro.chinahxmedia.com.ui.contract.UnbindWeixinContract;

import rx.Observable;

public class UnbindWeixinModel implements UnbindWeixinContract.Model {
    private static final String TAG = "UnbindWeixinModel";

    @Override
    public Observable<BindMobileEntity> unbindWeixin(String remark, String account_type) {
        return RxHelper.wrap(RxHelper.getService().unbindWeixin(remark, account_type), true);
    }
}
