/*
 * Contract for commenting on a news item. The view supplies only the text, so the user id and news
 * id passed to the model come from somewhere else.
 */
package jalsatro.chinahxmedia.com.ui.contract;

import jalsatro.chinahxmedia.com.base.BaseModel;
import jalsatro.chinahxmedia.com.base.BasePresenter;
import jalsatro.chinahxmedia.com.base.BaseView;
import jalsatro.chinahxmedia.com.data.entity.SimpleEntity;

import rx.Observable;

public interface BannerCommentContract {

    interface Model extends BaseModel {

        Observable<SimpleEntity> addComment(String userid, String newsid, String con);
    }

    interface View extends BaseView {

        String getCommentContent();

        /**
         * Takes no argument, so the SimpleEntity answer is not passed on to the view.
         */
        void addCommentSuccess();
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void addComment();
    }
}
