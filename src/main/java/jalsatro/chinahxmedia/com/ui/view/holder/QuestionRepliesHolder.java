/*
 * Fills one reply row from a reply entity: Glide loads the replier's avatar into a round image
 * view, and the text fields are set from the entity. The constructor binds the views through
 * ButterKnife first, so showQuestionReplies relies on that having run.
 */
package jalsatro.chinahxmedia.com.ui.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.App;
import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.data.entity.QuestionRepliesEntity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

public class QuestionRepliesHolder extends RecyclerView.ViewHolder {
    public QuestionRepliesHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void showQuestionReplies(QuestionRepliesEntity.ResultBean replier) {
        // Loaded with the application context, so the request is not tied to an activity;
        // ic_launcher replaces an avatar that fails to load.
        Glide.with(App.getAppContext())
                .load(replier.Head)
                .error(R.drawable.ic_launcher)
                .into(ivReplierPhoto);
        tvReplierNickname.setText(replier.NickName);
        // The industry line is a fixed literal, not taken from the entity.
        tvReplierIndustry.setText("互联网从业者");
        // DateStr feeds both this view and tvReplyTime, and Date goes to tvReplyAuthor.
        tvReplyLikeCount.setText(replier.DateStr);
        tvReplyContent.setText(replier.ReplyContent);
        tvReplyAuthor.setText(replier.Date);
        tvReplyTime.setText(replier.DateStr);
    }

    /**
     * llReplyItem, llReplierInfos and tvReply are bound but left untouched by showQuestionReplies.
     */
    @BindView(R.id.ll_reply_item)
    LinearLayout llReplyItem;
    @BindView(R.id.iv_replier_photo)
    CircleImageView ivReplierPhoto;
    @BindView(R.id.tv_replier_nickname)
    TextView tvReplierNickname;
    @BindView(R.id.tv_replier_industry)
    TextView tvReplierIndustry;
    @BindView(R.id.ll_replier_infos)
    LinearLayout llReplierInfos;
    @BindView(R.id.tv_reply_like_count)
    TextView tvReplyLikeCount;
    @BindView(R.id.tv_reply_content)
    TextView tvReplyContent;
    @BindView(R.id.tv_reply_author)
    TextView tvReplyAuthor;
    @BindView(R.id.tv_reply_time)
    TextView tvReplyTime;
    @BindView(R.id.tv_reply)
    TextView tvReply;

}
