/*
 * Covers an image upload: openCamera and openGallery are the Presenter's entry points, and
 * uploadPic sends the token and File and emits a UserEntity. The View gets only a url string
 * through uploadSuccess.
 */
package jalsatro.chinahxmedia.com.ui.contract;

import jalsatro.chinahxmedia.com.base.BaseModel;
import jalsatro.chinahxmedia.com.base.BasePresenter;
import jalsatro.chinahxmedia.com.base.BaseView;
import jalsatro.chinahxmedia.com.data.entity.UserEntity;

import java.io.File;

import rx.Observable;

public interface PerCenterContract {

    interface Model extends BaseModel {

        Observable<UserEntity> uploadPic(String token, File file);
    }

    interface View extends BaseView {

        void uploadSuccess(String url);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void openCamera();

        public abstract void openGallery();
    }
}
