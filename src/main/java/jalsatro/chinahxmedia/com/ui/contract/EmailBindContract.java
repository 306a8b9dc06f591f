/*
 * Roles for binding an email in two calls. sendEmailCode takes an id and the address;
 * validateEmail takes those plus the code. The View supplies the email and the code and has a
 * separate success callback for each step.
 */
package jalsatro.chinahxmedia.com.ui.contract;

import jalsatro.chinahxmedia.com.base.BaseModel;
import jalsatro.chinahxmedia.com.base.BasePresenter;
import jalsatro.chinahxmedia.com.base.BaseView;
import jalsatro.chinahxmedia.com.data.entity.SimpleEntity;

import rx.Observable;

public interface EmailBindContract {

    interface Model extends BaseModel {

        Observable<SimpleEntity> sendEmailCode(String id, String email);

        Observable<SimpleEntity> validateEmail(String id, String email, String code);
    }

    interface View extends BaseView {

        String getEmail();

        String getEmailCode();

        void sendEmailCodeSuccess();

        void validateEmailSuccess();
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void sendEmailCode();

        public abstract void validateEmail();
    }
}
