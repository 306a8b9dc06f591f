/*
 * Roles for password login and WeChat login. Both Model calls emit a UserEntity: login from the
 * account and password the View supplies, and ExistWxUser from a code and an imei. The Presenter's
 * wxlogin receives only the code.
 */
package jalsatro.chinahxmedia.com.ui.contract;

import jalsatro.chinahxmedia.com.base.BaseModel;
import jalsatro.chinahxmedia.com.base.BasePresenter;
import jalsatro.chinahxmedia.com.base.BaseView;
import jalsatro.chinahxmedia.com.data.entity.UserEntity;

import rx.Observable;

public interface LoginContract {

    interface Model extends BaseModel {

        Observable<UserEntity> login(String account, String password);

        Observable<UserEntity> ExistWxUser(String code, String imei);
    }

    interface View extends BaseView {

        String getAccount();

        String getPassword();
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void login();

        public abstract void wxlogin(String code);
    }
}
