/*
 * Declares the three roles of the phone-binding screen. The Model's bindPhone and sendCode calls
 * each return an RxJava Observable. The View supplies the typed account and password and offers a
 * startTimer hook. The Presenter, typed on both through BasePresenter, exposes the two user
 * actions.
 */
package jalsatro.chinahxmedia.com.ui.contract;

import jalsatro.chinahxmedia.com.base.BaseModel;
import jalsatro.chinahxmedia.com.base.BasePresenter;
import jalsatro.chinahxmedia.com.base.BaseView;
import jalsatro.chinahxmedia.com.data.RespObject;
import jalsatro.chinahxmedia.com.data.entity.LoginRespEntity;

import rx.Observable;

public interface BindPhoneContract {

    interface Model extends BaseModel {

        Observable<LoginRespEntity> bindPhone(String mobile, String code, String token);

        Observable<RespObject<String>> sendCode(String mobile, String type);
    }

    interface View extends BaseView {

        String getAccount();

        String getPassword();

        void startTimer();
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void bindMobile();

        public abstract void sendCode();
    }
}
