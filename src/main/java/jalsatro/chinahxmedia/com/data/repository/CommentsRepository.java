/*
 * Fetches comments for the news_id param ten at a time. On page 1 of a special listing, it turns a
 * response that is not ok into a single placeholder row.
 */
package jalsatro.chinahxmedia.com.data.repository;

import android.text.TextUtils;

import jalsatro.chinahxmedia.com.App;
import jalsatro.chinahxmedia.com.assit.listener.OnEmptyListener;
import jalsatro.chinahxmedia.com.assit.prefs.DribblePrefs;
import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.data.Repository;
import jalsatro.chinahxmedia.com.data.entity.CommentEntity;

import java.util.ArrayList;

import rx.Observable;

public class CommentsRepository extends Repository<CommentEntity> {

    private OnEmptyListener mEmptyListener;

    @Override
    public Observable<CommentEntity> getPageAt(int page) {
        // Sends the page number, a fixed page size of 10, the news id, and the remark that
        // DribblePrefs stores for the app context.
        Observable<CommentEntity> observable = RxHelper.wrap(RxHelper.getService().getComments(
                page, 10, param.get("news_id"), DribblePrefs.get(App.getAppContext()).getRemark()), 3);
        if (!TextUtils.isEmpty(param.get("special")) && page == 1) {
            observable = observable.map(commentEntity -> {
                if (!commentEntity.ok()) {
                    CommentEntity.Comment comment = new CommentEntity.Comment();
                    // The placeholder carries only the id "no", which consumers must check to tell
                    // it from a real comment. setList replaces whatever list the response had.
                    comment.setId("no");
                    ArrayList<CommentEntity.Comment> comments = new ArrayList<>(1);
                    comments.add(comment);
                    commentEntity.setList(comments);
                    // mEmptyListener is read when the response arrives, so a listener set after
                    // getPageAt still gets the call. With no listener set, the placeholder is
                    // still added.
                    if (mEmptyListener != null)
                        mEmptyListener.onEmpty();
                }
                return commentEntity;
            });
        }
        return observable;
    }

    public void setOnEmptyListener(OnEmptyListener listener) {
        this.mEmptyListener = listener;
    }

}
