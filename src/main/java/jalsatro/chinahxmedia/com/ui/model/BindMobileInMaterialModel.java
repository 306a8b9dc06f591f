/*
 * Binds a mobile number and requests verification codes through the remote service. Both calls
 * forward their arguments unchanged and wrap the result with RxHelper.wrap(…, true).
 */
package jalsatro.chinahxmedia.com.ui.model;

import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.data.RespObject;
import jalsatro.chinahxmedia.com.data.entity.BindMobileEntity;
import jalsatro.chinahxmedia.com.ui.contract.BindMobileInMaterialContract;

import retrofit2.http.Query;

import rx.Observable;

/**
 * @desc 绑定手机号Model
 */
public class BindMobileInMaterialModel implements BindMobileInMaterialContract.Model {
    private static final String TAG = "BindMobileInMaterialModel";

    @Override
    public Observable<BindMobileEntity> bindMobileInMaterial(@Query("Mobile") String mobile, @Query("code") String code,
                                                             @Query("token") String token) {
        return RxHelper.wrap(RxHelper.getService().bindMobileInMaterial(mobile, code, token),true);
    }

    @Override
    public Observable<RespObject<String>> sendCode(String mobile, String type) {
        return RxHelper.wrap(RxHelper.getService().sendCode(mobile, type),true);
    }
}
