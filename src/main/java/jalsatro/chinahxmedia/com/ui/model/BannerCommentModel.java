/*
 * Posts a comment by forwarding user id, news id and text to the service's addComment, using the
 * single-argument RxHelper.wrap rather than the flagged form.
 */
package jalsatro.chinahxmedia.com.ui.model;

import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.data.entity.SimpleEntity;
import jalsatro.chinahxmedia.com.ui.contract.BannerCommentContract;

import rx.Observable;

public class BannerCommentModel implements BannerCommentContract.Model {
    @Override
    public Observable<SimpleEntity> addComment(String userid, String newsid, String con) {
        return RxHelper.wrap(RxHelper.getService().addComment(userid, newsid, con));
    }
}
