/*
 * Binds a phone number with a code and token, returning a LoginRespEntity, and requests
 * verification codes. Both calls forward arguments unchanged to the service and wrap the result
 * with RxHelper.wrap(…, true).
 */
package jalsatro.chinahxmedia.com.ui.model;

import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.data.RespObject;
import jalsatro.chinahxmedia.com.data.entity.LoginRespEntity;
import jalsatro.chinahxmedia.com.ui.contract.BindPhoneContract;

import retrofit2.http.Query;

import rx.Observable;

public class BindPhoneModel implements BindPhoneContract.Model {
    private static final String TAG = "BindPhoneModel";

    @Override
    public Observable<LoginRespEntity> bindPhone(@Query("Mobile") String mobile, @Query("code") String code,
                                                 @Query("token") String token) {
        return RxHelper.wrap(RxHelper.getService().bindPhone(mobile, code, token),true);
    }

    @Override
    public Observable<RespObject<String>> sendCode(String mobile, String type) {
        return RxHelper.wrap(RxHelper.getService().sendCode(mobile, type),true);
    }
}
