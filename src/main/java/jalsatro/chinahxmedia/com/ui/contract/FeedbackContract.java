/*
 * Sends user feedback. The Model's feedback takes an id and the content, the View supplies the
 * content, and the Presenter's feedback action takes no parameters.
 */
package jalsatro.chinahxmedia.com.ui.contract;

import jalsatro.chinahxmedia.com.base.BaseModel;
import jalsatro.chinahxmedia.com.base.BasePresenter;
import jalsatro.chinahxmedia.com.base.BaseView;
import jalsatro.chinahxmedia.com.data.entity.SimpleEntity;

import rx.Observable;

public interface FeedbackContract {

    interface Model extends BaseModel {

        Observable<SimpleEntity> feedback(String id, String content);
    }

    interface View extends BaseView {

        String getContent();
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void feedback();
    }
}
