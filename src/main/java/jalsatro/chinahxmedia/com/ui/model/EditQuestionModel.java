/*
 * Loads one question's details by id, forwarding qid to the service and returning the
 * QuestionDetailEntity through RxHelper.wrap(…, true).
 */
package jalsatro.chinahxmedia.com.ui.model;

import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.data.entity.QuestionDetailEntity;
import jalsatro.chinahxmedia.com.ui.contract.EditQuestionContract;

import rx.Observable;

public class EditQuestionModel implements EditQuestionContract.Model{
    @Override
    public Observable<QuestionDetailEntity> getQuestionDetail(int qid) {
        return RxHelper.wrap(RxHelper.getService().getQuestionDetail(qid),true);
    }
}
