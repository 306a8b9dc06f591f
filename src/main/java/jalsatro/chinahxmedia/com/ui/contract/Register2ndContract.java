package jalsatro.chinahxmedia.com.ui.contract;

import jalsatro.chinahxmedia.com.base.BaseModel;
import jalsatro.chinahxmedia.com.base.BasePresenter;
import jalsatro.chinahxmedia.com.base.BaseView;
import jalsatro.chinahxmedia.com.data.entity.SimpleEntity;
import jalsatro.chinahxmedia.com.data.entity.UserEntity;

import rx.Observable;

/**
 * Second registration step: create the account, then set the user type.
 */
public interface Register2ndContract {

    interface Model extends BaseModel {

        /**
         * Needs the phone, username and code from step one, plus the password and the shorter
         * password hash used for the TC login.
         */
        Observable<UserEntity> register(String phone, String username,
                                        String pass, String tcPass,
                                        String validateCode);

        /**
         * Takes a token, so it only works after register has produced a logged-in user.
         */
        Observable<SimpleEntity> setUserType(String token, int userType);
    }

    interface View extends BaseView {

        String getPass();

        String getConfirmPass();

        /**
         * Lets the presenter check the agreement box before registering.
         */
        boolean isAgreementChecked();

        void registerSuccess();
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        abstract public void register();

        abstract public void setUserType(int userType);
    }
}
