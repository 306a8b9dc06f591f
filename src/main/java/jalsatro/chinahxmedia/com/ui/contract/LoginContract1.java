/*
 * Roles for phone-and-code login. loginWithParams takes the phone, code, imei, device and version.
 * The View supplies the account, code, IMEI and app version. sendCode returns a RespObject<String>
 * and pairs with the View's startTimer. ExistWxUser covers the WeChat path, and acquireUserInfo
 * fetches a UserEntity from a token.
 */
package jalsatro.chinahxmedia.com.ui.contract;

import jalsatro.chinahxmedia.com.base.BaseModel;
import jalsatro.chinahxmedia.com.base.BasePresenter;
import jalsatro.chinahxmedia.com.base.BaseView;
import jalsatro.chinahxmedia.com.data.RespObject;
import jalsatro.chinahxmedia.com.data.entity.UserEntity;

import rx.Observable;

public interface LoginContract1 {

    interface Model extends BaseModel {

        Observable<UserEntity> loginWithParams(String phone, String code, String imei, String device, String version);

        Observable<UserEntity> ExistWxUser(String code, String imei);

        Observable<RespObject<String>> sendCode(String mobile, String type);

        Observable<UserEntity> acquireUserInfo(String token);
    }

    interface View extends BaseView {

        String getAccount();

        String getCode();

        String getIMEI();

        String getAppVersion();

        void startTimer();
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void login();

        public abstract void wxlogin(String code);

        public abstract void sendCode();
    }
}
