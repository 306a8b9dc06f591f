/*
 * Loads a question's detail and pages of its replies, and posts a new reply, forwarding each
 * result to the view. Each request is a model observable subscribed with an RxSubscriber added to
 * the RxManager. The presenter holds no state, so the question id and page come from the caller or
 * the view.
 */
package jalsatro.chinahxmedia.com.ui.presenter;

import android.util.Log;

import jalsatro.chinahxmedia.com.assit.rx.RxSubscriber;
import jalsatro.chinahxmedia.com.data.entity.QuestionDetailEntity;
import jalsatro.chinahxmedia.com.data.entity.QuestionRepliesEntity;
import jalsatro.chinahxmedia.com.data.entity.ReplyRespEntity;
import jalsatro.chinahxmedia.com.ui.contract.ReplyContract;

public class ReplyPresenter extends ReplyContract.Presenter {

    @Override
    public void reachQuestionDetail(int qid) {
        getRxManager().add(mModel.getQuestionDetail(qid)
                .subscribe(new RxSubscriber<QuestionDetailEntity>() {
                    @Override
                    public void onSucceed(QuestionDetailEntity entity) {
                        // An entity with a null Result is ignored silently. The entity itself is
                        // dereferenced, so it must be non-null.
                        if(entity.Result != null)
                            mView.showQuestionDetail(entity);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        // Defers entirely to the base failure handling.
                        super.onFailed(e);
                    }
                }));
    }

    @Override
    public void reachQuestionReplies(int qid,int page) {
        getRxManager().add(mModel.getQuestionReplies(qid,page)
                .subscribe(new RxSubscriber<QuestionRepliesEntity>() {
                    @Override
                    public void onSucceed(QuestionRepliesEntity entity) {
                        // A null Result shows a no-replies message instead, on any page number.
                        if(entity.Result != null)
                            mView.showQuestionReplies(entity);
                        else{
                            mView.showMessage("暂时没有回复");
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                    }
                }));
    }

    @Override
    public void replyQuestion() {
        // Token, question id and content are read when the request is built. onStart reads the
        // content again.
        getRxManager().add(mModel.replyQuestion(mView.getToken(),mView.getQid(),mView.getContent())
                .subscribe(new RxSubscriber<ReplyRespEntity>(getContext(), "正在发表...") {
                    @Override
                    public void onStart() {
                        super.onStart();
                        String content = mView.getContent();
                        Log.e("reply",content);
                    }

                    @Override
                    public void onSucceed(ReplyRespEntity entity) {
                        // IsSuccess decides the outcome. The view's success callback runs only
                        // when it is true.
                        if (entity.IsSuccess) {
                            mView.replyQuestionSuccess();
                        }
                        else {
                            mView.showMessage("评论失败");
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        // The base handling runs first, then the failure is logged.
                        super.onFailed(e);
                        Log.e("reply","您失败了");
                    }
                }));
    }
}
