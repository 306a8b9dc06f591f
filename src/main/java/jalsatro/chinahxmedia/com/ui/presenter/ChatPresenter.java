/*
 * Loads guest information and one page of questions through the model, and hands each response to
 * the view only when its Result field is non-null.
 */
package jalsatro.chinahxmedia.com.ui.presenter;

import jalsatro.chinahxmedia.com.assit.rx.RxSubscriber;
import jalsatro.chinahxmedia.com.data.entity.GuestInfoEntity;
import jalsatro.chinahxmedia.com.data.entity.QuestionListEntity;
import jalsatro.chinahxmedia.com.ui.contract.ChatContract;

public class ChatPresenter extends ChatContract.Presenter {
    @Override
    public void reachGuestInfo() {
        getRxManager().add(mModel.getGuestInfo().subscribe(new RxSubscriber<GuestInfoEntity>() {
            @Override
            public void onSucceed(GuestInfoEntity result) {
                // A null Result makes no view call, so the view keeps what it showed before.
                if(result.Result != null){
                    mView.showGuestInfo(result);
                }
            }


            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
            }
        }));
    }

    @Override
    public void reachQuestionList(int pageNum) {
        // pageNum is passed unchanged to the model; this presenter keeps no paging state, so the
        // caller must track which page to ask for next.
        getRxManager().add(mModel.getQuestionList(pageNum).subscribe(new RxSubscriber<QuestionListEntity>() {
            @Override
            public void onSucceed(QuestionListEntity result) {
                if(result.Result != null){
                    mView.showQuestionList(result);
                }
            }


            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
            }
        }));
    }




}
