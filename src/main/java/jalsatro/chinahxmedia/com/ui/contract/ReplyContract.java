/*
 * Serves a question thread: reachQuestionDetail and reachQuestionReplies take the question id
 * directly, while replyQuestion takes nothing and relies on the View's getToken, getQid and
 * getContent. Detail and replies load through separate Model calls, and a posted reply reports
 * back only through replyQuestionSuccess.
 */
package jalsatro.chinahxmedia.com.ui.contract;

import jalsatro.chinahxmedia.com.base.BaseModel;
import jalsatro.chinahxmedia.com.base.BasePresenter;
import jalsatro.chinahxmedia.com.base.BaseView;
import jalsatro.chinahxmedia.com.data.entity.QuestionDetailEntity;
import jalsatro.chinahxmedia.com.data.entity.QuestionRepliesEntity;
import jalsatro.chinahxmedia.com.data.entity.ReplyRespEntity;

import rx.Observable;

public interface ReplyContract {

    interface Model extends BaseModel {

        Observable<QuestionDetailEntity> getQuestionDetail(int qid);

        /**
         * showQuestionReplies gets each result with no flag separating a first load from a later
         * one.
         */
        Observable<QuestionRepliesEntity> getQuestionReplies(int qid, int currentNo);

        Observable<ReplyRespEntity> replyQuestion(String token, int qid, String content);
    }

    interface View extends BaseView {

        String getToken();

        void showQuestionDetail(QuestionDetailEntity detail);

        void showQuestionReplies(QuestionRepliesEntity replies);

        int getQid();

        String getContent();

        void replyQuestionSuccess();
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void reachQuestionDetail(int qid);

        public abstract void reachQuestionReplies(int qid, int currentNo);

        public abstract void replyQuestion();

    }
}
