package jalsatro.chinahxmedia.com.ui.model;

import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.data.RespObject;
import jalsatro.chinahxmedia.com.data.entity.LoginRespEntity;
import jalsatro.chinahxmedia.com.ui.contract.BindPhoneContract;

import retrofit2.http.Query;

import rx.Observable;

public class BindPhoneModel implements BindPhoneContract.Model {
    private static final String TAG = "BindPhoneModel";

    /**
     * Parameter names do not match their use: account is the mobile number, password is the code,
     * and wxToken the token.
     */
    @Override
    public Observable<LoginRespEntity> bindPhone(@Query("Mobile") String account, @Query("code") String password,
                                                 @Query("token") String wxToken) {
        return RxHelper.wrap(RxHelper.getService().bindPhone(account, password, wxToken),true);
    }

    /**
     * Same call as BindMobileInMaterialModel.sendCode, wrapped the same way.
     */
    @Override
    public Observable<RespObject<String>> sendCode(String mobile, String type) {
        return RxHelper.wrap(RxHelper.getService().sendCode(mobile, type),true);
    }
}
