/*
 * Loads guest info and a page of questions from the service, and wraps each result with
 * RxHelper.wrap(…, true).
 */
package jalsatro.chinahxmedia.com.ui.model;

import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.data.entity.GuestInfoEntity;
import jalsatro.chinahxmedia.com.data.entity.QuestionListEntity;
import jalsatro.chinahxmedia.com.ui.contract.ChatContract;

import rx.Observable;

public class ChatModel implements ChatContract.Model {
    @Override
    public Observable<GuestInfoEntity> getGuestInfo() {
        return RxHelper.wrap(RxHelper.getService().getGuestInfo(),true);
    }

    /**
     * The page number goes to the service unchanged; no range check or offset adjustment happens
     * here.
     */
    @Override
    public Observable<QuestionListEntity> getQuestionList(int page) {
        return RxHelper.wrap(RxHelper.getService().getQuestionList(page),true);
    }
}
