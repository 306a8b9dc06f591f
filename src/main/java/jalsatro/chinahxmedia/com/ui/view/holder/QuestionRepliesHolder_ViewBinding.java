/*
 * Assigns QuestionRepliesHolder's ten bound fields from a reply row and nulls them again on
 * unbind. Construction binds all of them at once; unbind may be called once, after which target is
 * null.
 */
package jalsatro.chinahxmedia.com.ui.view.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class QuestionRepliesHolder_ViewBinding<T extends QuestionRepliesHolder> implements Unbinder {
    /**
     * Non-null exactly while bindings are live; unbind reads it to know whether there is anything
     * left to clear.
     */
    protected T target;

    /**
     * Every id must be present in source with the listed type, or findRequiredViewAsType throws
     * with the quoted field name. Removing a view from the layout therefore means removing its
     * field and its line here together. The lookups are independent of each other, so their order
     * has no effect.
     */
    @UiThread
    public QuestionRepliesHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.ivReplierPhoto = Utils.findRequiredViewAsType(source, R.id.iv_replier_photo, "field 'ivReplierPhoto'", CircleImageView.class);
        target.tvReplierNickname = Utils.findRequiredViewAsType(source, R.id.tv_replier_nickname, "field 'tvReplierNickname'", TextView.class);
        target.tvReplierIndustry = Utils.findRequiredViewAsType(source, R.id.tv_replier_industry, "field 'tvReplierIndustry'", TextView.class);
        target.llReplierInfos = Utils.findRequiredViewAsType(source, R.id.ll_replier_infos, "field 'llReplierInfos'", LinearLayout.class);
        target.tvReplyLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_reply_like_count, "field 'tvReplyLikeCount'", TextView.class);
        target.tvReplyContent = Utils.findRequiredViewAsType(source, R.id.tv_reply_content, "field 'tvReplyContent'", TextView.class);
        target.tvReplyAuthor = Utils.findRequiredViewAsType(source, R.id.tv_reply_author, "field 'tvReplyAuthor'", TextView.class);
        target.tvReplyTime = Utils.findRequiredViewAsType(source, R.id.tv_reply_time, "field 'tvReplyTime'", TextView.class);
        target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
        target.llReplyItem = Utils.findRequiredViewAsType(source, R.id.ll_reply_item, "field 'llReplyItem'", LinearLayout.class);
    }

    /**
     * Overrides must call super (CallSuper). Nulling the fields drops the holder's references to
     * the views, and a repeated call throws IllegalStateException because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivReplierPhoto = null;
        target.tvReplierNickname = null;
        target.tvReplierIndustry = null;
        target.llReplierInfos = null;
        target.tvReplyLikeCount = null;
        target.tvReplyContent = null;
        target.tvReplyAuthor = null;
        target.tvReplyTime = null;
        target.tvReply = null;
        target.llReplyItem = null;

        this.target = null;
    }
}
