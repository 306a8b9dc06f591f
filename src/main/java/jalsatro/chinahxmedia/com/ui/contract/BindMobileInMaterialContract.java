/*
 * Contract for binding a mobile number. The view supplies the number and the code that was
 * received. The model sends codes and performs the bind with a token. The results come back as
 * result text or as a UserEntity.
 */
package jalsatro.chinahxmedia.com.ui.contract;

import jalsatro.chinahxmedia.com.base.BaseModel;
import jalsatro.chinahxmedia.com.base.BasePresenter;
import jalsatro.chinahxmedia.com.base.BaseView;
import jalsatro.chinahxmedia.com.data.RespObject;
import jalsatro.chinahxmedia.com.data.entity.BindMobileEntity;
import jalsatro.chinahxmedia.com.data.entity.UserEntity;

import rx.Observable;

public interface BindMobileInMaterialContract {

    interface Model extends BaseModel {

        Observable<BindMobileEntity> bindMobileInMaterial(String mobile, String code, String token);

        /**
         * The type argument selects the kind of code request; its allowed values are not defined
         * here.
         */
        Observable<RespObject<String>> sendCode(String mobile, String type);
    }

    interface View extends BaseView {

        String getAccount();

        String getCode();

        void startTimer();

        void loginSuccess(UserEntity userEntity);

        /**
         * Receives text only, not the whole BindMobileEntity.
         */
        void showBindMobileResult(String result);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void bindMobile();

        public abstract void sendCode();
    }
}
