/*
 * Contract for asking a new question and editing an existing one. The Presenter's methods take no
 * arguments, so their input has to come from the view's getters: title, content, token and, when
 * editing, the qid. The two results go back through separate success callbacks.
 */
package jalsatro.chinahxmedia.com.ui.contract;

import jalsatro.chinahxmedia.com.base.BaseModel;
import jalsatro.chinahxmedia.com.base.BasePresenter;
import jalsatro.chinahxmedia.com.base.BaseView;
import jalsatro.chinahxmedia.com.data.entity.ReplyRespEntity;
import jalsatro.chinahxmedia.com.data.entity.ResponseEntity;

import rx.Observable;

public interface AskContract {

    interface Model extends BaseModel {

        Observable<ResponseEntity> submitAQuestion(String token, String title, String content);

        /**
         * Editing needs the qid, the id that a submit returns in ResponseEntity.Result.qid.
         */
        Observable<ReplyRespEntity> editQuestion(int qid, String token, String title, String content);
    }

    interface View extends BaseView {

        String getQuestionTitle();

        String getQuestionContent();

        String getToken();

        /**
         * Used only by the edit path; submitting a question does not need it.
         */
        int getQid();

        void showSubmitQuestionSuccess(ResponseEntity entity);

        void showEditQuestionSuccess(ReplyRespEntity entity);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void submitQuestion();

        public abstract void editQuestion();
    }
}
