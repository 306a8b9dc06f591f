/*
 * Sets out the profile-editing screen: the View supplies the token and current form values through
 * getters, and the Model makes the calls and returns Observables. The View learns results through
 * uploadSuccess, editUserInfoSuccess and showBindWeixinResult. Only wxlogin takes an argument, so
 * the values the other Presenter actions need must come from the View's getters.
 */
package jalsatro.chinahxmedia.com.ui.contract;

import jalsatro.chinahxmedia.com.base.BaseModel;
import jalsatro.chinahxmedia.com.base.BasePresenter;
import jalsatro.chinahxmedia.com.base.BaseView;
import jalsatro.chinahxmedia.com.data.entity.BindMobileEntity;
import jalsatro.chinahxmedia.com.data.entity.EditRespEntity;
import jalsatro.chinahxmedia.com.data.entity.UserEntity;

import java.io.File;

import rx.Observable;

public interface MyMaterialContract {

    interface Model extends BaseModel {

        Observable<UserEntity> uploadPic(String token, File file);

        /**
         * sex, industry and occupation are ints, matching the View's getSex, getIndustry and
         * getOccupation.
         */
        Observable<EditRespEntity> editUserInfo(String token, String nickname,
                                                int sex, String birthday, int industry, int occupation);

        Observable<BindMobileEntity> unbindWeixin(String token, String type);

        /**
         * Unlike the other calls it takes no token, only a code and an imei; wxlogin is the only
         * Presenter action that takes a code.
         */
        Observable<BindMobileEntity> ExistWxUser(String code, String imei);
    }

    interface View extends BaseView {

        String getToken();

        int getSex();

        int getIndustry();

        int getOccupation();

        String getNickname();

        String getBirthday();

        void uploadSuccess(String url);

        void editUserInfoSuccess();

        void showBindWeixinResult(String result);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void openCamera();

        public abstract void openGallery();

        public abstract void editUserInfo();

        public abstract void unbindWx();

        public abstract void wxlogin(String code);
    }
}
