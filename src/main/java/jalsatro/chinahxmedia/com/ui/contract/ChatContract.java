/*
 * Defines the chat screen's roles. The Model has two RxJava loads: the guest's info, and one page
 * of questions chosen by an int page number. The View displays each result, and the Presenter,
 * typed on both through BasePresenter, has one reach method per load.
 */
package jalsatro.chinahxmedia.com.ui.contract;

import jalsatro.chinahxmedia.com.base.BaseModel;
import jalsatro.chinahxmedia.com.base.BasePresenter;
import jalsatro.chinahxmedia.com.base.BaseView;
import jalsatro.chinahxmedia.com.data.entity.GuestInfoEntity;
import jalsatro.chinahxmedia.com.data.entity.QuestionListEntity;

import rx.Observable;

public interface ChatContract {

    interface Model extends BaseModel {

        Observable<GuestInfoEntity> getGuestInfo();

        Observable<QuestionListEntity> getQuestionList(int page);
    }

    interface View extends BaseView {

        void showGuestInfo(GuestInfoEntity guestInfo);

        void showQuestionList(QuestionListEntity questions);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void reachGuestInfo();

        public abstract void reachQuestionList(int pageNum);
    }
}
