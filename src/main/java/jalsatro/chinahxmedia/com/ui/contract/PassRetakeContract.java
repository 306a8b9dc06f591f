package jalsatro.chinahxmedia.com.ui.contract;

import jalsatro.chinahxmedia.com.base.BaseModel;
import jalsatro.chinahxmedia.com.base.BasePresenter;
import jalsatro.chinahxmedia.com.base.BaseView;
import jalsatro.chinahxmedia.com.data.entity.SimpleEntity;

import rx.Observable;

/**
 * Password reset after the phone has been verified.
 */
public interface PassRetakeContract {

    interface Model extends BaseModel {

        /**
         * The phone and code come from the earlier verification step; the View supplies only the
         * new password.
         */
        Observable<SimpleEntity> passRetake(String token, String phone,
                                          String newPass, String code);
    }

    interface View extends BaseView {

        String getPass();

        String getPassConfirm();
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        /**
         * Takes no arguments, so any phone and code must already be held by the implementation.
         */
        public abstract void passRetake();
    }
}
