/*
 * First registration step: the Presenter sends a validation code to the View's phone through the
 * Model, and next gathers username, phone and code from the View's getters. The Model declares
 * only sendValidateCode, so next has no Model call to make.
 */
package jalsatro.chinahxmedia.com.ui.contract;

import jalsatro.chinahxmedia.com.base.BaseModel;
import jalsatro.chinahxmedia.com.base.BasePresenter;
import jalsatro.chinahxmedia.com.base.BaseView;
import jalsatro.chinahxmedia.com.data.entity.SimpleEntity;

import rx.Observable;

public interface Register1stContract {

    interface Model extends BaseModel {

        Observable<SimpleEntity> sendValidateCode(String phone);
    }

    interface View extends BaseView {

        void sendValidateCodeSuccess();

        String getUsername();

        String getPhone();

        String getValidateCode();

        /**
         * Hands the username, phone and code to the second step; nothing is submitted here.
         */
        void nextStep(String username, String phone, String validateCode);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        abstract public void sendValidateCode();

        /**
         * Takes no arguments; it depends on getUsername, getPhone and getValidateCode returning
         * the current input.
         */
        abstract public void next();
    }
}
