/*
 * Drives phone verification in two steps: sendValidateCode asks the Model to send a code to the
 * View's phone, then validate runs, and the Model declares no call for that step. Both actions
 * take no arguments and read the phone and code from the View.
 */
package jalsatro.chinahxmedia.com.ui.contract;

import jalsatro.chinahxmedia.com.base.BaseModel;
import jalsatro.chinahxmedia.com.base.BasePresenter;
import jalsatro.chinahxmedia.com.base.BaseView;
import jalsatro.chinahxmedia.com.data.entity.SimpleEntity;

import rx.Observable;

public interface PhoneVerifyContract {

    interface Model extends BaseModel {

        Observable<SimpleEntity> sendValidateCode(String phone);
    }

    interface View extends BaseView {

        String getPhone();

        String getValidateCode();

        void sendValidateCodeSuccess();

        /**
         * Gives phone, code and verify token in one callback so a later step has all three
         * together.
         */
        void validateSuccess(String phone, String validateCode, String verifyToken);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void sendValidateCode();

        public abstract void validate();
    }
}
