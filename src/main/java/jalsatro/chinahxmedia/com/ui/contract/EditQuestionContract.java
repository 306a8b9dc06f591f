/*
 * Fetches one question by its int qid. The Model returns a QuestionDetailEntity Observable, the
 * View shows it, and the Presenter's reachQuestionDetail takes the same qid.
 */
package jalsatro.chinahxmedia.com.ui.contract;

import jalsatro.chinahxmedia.com.base.BaseModel;
import jalsatro.chinahxmedia.com.base.BasePresenter;
import jalsatro.chinahxmedia.com.base.BaseView;
import jalsatro.chinahxmedia.com.data.entity.QuestionDetailEntity;

import rx.Observable;

public interface EditQuestionContract {

    interface Model extends BaseModel {

        Observable<QuestionDetailEntity> getQuestionDetail(int qid);
    }

    interface View extends BaseView {

        void showQuestionDetail(QuestionDetailEntity detail);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void reachQuestionDetail(int qid);
    }
}
