/*
 * Backs the user screen: message detail, profile update by token and image upload each have a
 * Model call returning an Observable. toMessageDetail takes no id though getMessageDetail needs
 * mid, so the Presenter must obtain it elsewhere. The View's only callbacks are changeMessageState
 * and uploadSuccess.
 */
package jalsatro.chinahxmedia.com.ui.contract;

import jalsatro.chinahxmedia.com.base.BaseModel;
import jalsatro.chinahxmedia.com.base.BasePresenter;
import jalsatro.chinahxmedia.com.base.BaseView;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.data.entity.UserEntity;

import java.io.File;

import rx.Observable;

public interface UserContract {

    interface Model extends BaseModel {

        Observable<Hybridity> getMessageDetail(String mid);

        /**
         * Fetches the user with the token and gets back the updated UserEntity.
         */
        Observable<UserEntity> updateUserInfo(String token);

        Observable<UserEntity> uploadPic(String token, File file);
    }

    interface View extends BaseView {

        void changeMessageState(boolean read);

        void uploadSuccess(String url);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void toMessageDetail();

        public abstract void updateUserInfo(String token);

        public abstract void openCamera();

        public abstract void openGallery();
    }
}
