/*
 * Sends question submissions and edits to the remote service. Each call passes the caller's token,
 * title and content straight through and wraps the resulting Observable with RxHelper.wrap(…,
 * true).
 */
package jalsatro.chinahxmedia.com.ui.model;

import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.data.entity.ReplyRespEntity;
import jalsatro.chinahxmedia.com.data.entity.ResponseEntity;
import jalsatro.chinahxmedia.com.ui.contract.AskContract;

import rx.Observable;

public class AskModel implements AskContract.Model{

    @Override
    public Observable<ResponseEntity> submitAQuestion(String token, String title, String content) {
        return RxHelper.wrap(RxHelper.getService().submitAQuestion(token,title,content),true);
    }

    @Override
    public Observable<ReplyRespEntity> editQuestion(int qid, String token, String title, String content) {
        // The question id qid is passed to the service first, ahead of the token, title and
        // content.
        return RxHelper.wrap(RxHelper.getService().editQuestion(qid,token,title,content),true);
    }
}
