/*
 * Posts a comment with user id, news id and text through the service's addComment, using the
 * single-argument RxHelper.wrap exactly as BannerCommentModel does.
 */
package jalsatro.chinahxmedia.com.ui.model;

import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.data.entity.SimpleEntity;
import jalsatro.chinahxmedia.com.ui.contract.CommentContract;

import rx.Observable;

public class CommentModel implements CommentContract.Model {
    @Override
    public Observable<SimpleEntity> addComment(String userid, String newsid, String con) {
        return RxHelper.wrap(RxHelper.getService().addComment(userid, newsid, con));
    }
}
