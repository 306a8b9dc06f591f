/*
 * Loads a question's details and a page of its replies, and posts a reply comment, each as one
 * service call passed through RxHelper.wrap. The two reads pass the flag true to wrap, while the
 * reply post uses the plain form. The question id ties the three calls together, and page chooses
 * which replies are returned.
 */
package jalsatro.chinahxmedia.com.ui.model;

import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.data.entity.QuestionDetailEntity;
import jalsatro.chinahxmedia.com.data.entity.QuestionRepliesEntity;
import jalsatro.chinahxmedia.com.data.entity.ReplyRespEntity;
import jalsatro.chinahxmedia.com.ui.contract.ReplyContract;

import rx.Observable;

public class ReplyModel implements ReplyContract.Model {
    @Override
    public Observable<QuestionDetailEntity> getQuestionDetail(int qid) {
        return RxHelper.wrap(RxHelper.getService().getQuestionDetail(qid), true);
    }

    @Override
    public Observable<QuestionRepliesEntity> getQuestionReplies(int qid, int page) {
        return RxHelper.wrap(RxHelper.getService().getQuestionReplies(qid, page), true);
    }

    @Override
    public Observable<ReplyRespEntity> replyQuestion(String remark, int qid, String comment) {
        return RxHelper.wrap(RxHelper.getService().replyQuestion(remark, qid, comment));
    }
}
