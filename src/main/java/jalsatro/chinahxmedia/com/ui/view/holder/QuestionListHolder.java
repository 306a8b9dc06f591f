/*
 * Shows one question in a list row: the title and comment count always, then either a prompt text
 * with a single photo or up to five photos. The constructor lets ButterKnife fill the @BindView
 * fields, and showQuestionList then writes to them, so binding must happen before any show call.
 * Glide fetches each picture asynchronously with the application context and falls back to
 * ic_launcher when a load fails.
 */
package jalsatro.chinahxmedia.com.ui.view.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.App;
import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.data.entity.QuestionListEntity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds one question row in a RecyclerView. Holders are recycled, so showQuestionList hides every
 * photo view first and then shows only the ones the current question has images for.
 */
public class QuestionListHolder extends RecyclerView.ViewHolder {
    public QuestionListHolder(View itemView) {
        super(itemView);
        // ButterKnife.bind runs the generated QuestionListHolder_ViewBinding, which looks up each
        // annotated view in itemView and throws if one is missing.
        ButterKnife.bind(this, itemView);
    }

    public void showQuestionList(final QuestionListEntity.ResultBean resultBean) {
        itemNewsTitle.setText(resultBean.title);
        // Appending "" makes the count a String, so setText takes it as text; if comment is an
        // int, the bare value would pick the setText(int) overload meant for resource ids.
        itemNewsLook.setText(resultBean.comment + "");
        ivFollowerPhoto.setVisibility(View.GONE);
        ivFollowerPhoto1.setVisibility(View.GONE);
        ivFollowerPhoto2.setVisibility(View.GONE);
        ivFollowerPhoto3.setVisibility(View.GONE);
        ivFollowerPhoto4.setVisibility(View.GONE);
        // With a prompt text, only the first picture is used and images 2 to 5 stay hidden;
        // without one, each non-empty image gets its own view.
        if (!TextUtils.isEmpty(resultBean.text)) {
            tvStartAsk.setText(resultBean.text);
            tvStartAsk.setVisibility(View.VISIBLE);
            // Here image1 is loaded without an emptiness check, and the view is made visible
            // either way.
            Glide.with(App.getAppContext())
                    .load(resultBean.pic.image1)
                    .error(R.drawable.ic_launcher)
                    .into(ivFollowerPhoto);
            ivFollowerPhoto.setVisibility(View.VISIBLE);

        } else {
            // INVISIBLE, not GONE, keeps the text's space in the layout when there is no prompt.
            tvStartAsk.setVisibility(View.INVISIBLE);
            if (!TextUtils.isEmpty(resultBean.pic.image1)) {
                Glide.with(App.getAppContext())
                        .load(resultBean.pic.image1)
                        .error(R.drawable.ic_launcher)
                        .into(ivFollowerPhoto);
                ivFollowerPhoto.setVisibility(View.VISIBLE);
            }
            // The view suffix is one behind the image number: image2 goes to ivFollowerPhoto1, and
            // so on up to image5 in ivFollowerPhoto4.
            if (!TextUtils.isEmpty(resultBean.pic.image2)) {
                Glide.with(App.getAppContext())
                        .load(resultBean.pic.image2)
                        .error(R.drawable.ic_launcher)
                        .into(ivFollowerPhoto1);
                ivFollowerPhoto1.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(resultBean.pic.image3)) {
                Glide.with(App.getAppContext())
                        .load(resultBean.pic.image3)
                        .error(R.drawable.ic_launcher)
                        .into(ivFollowerPhoto2);
                ivFollowerPhoto2.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(resultBean.pic.image4)) {
                Glide.with(App.getAppContext())
                        .load(resultBean.pic.image4)
                        .error(R.drawable.ic_launcher)
                        .into(ivFollowerPhoto3);
                ivFollowerPhoto3.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(resultBean.pic.image5)) {
                Glide.with(App.getAppContext())
                        .load(resultBean.pic.image5)
                        .error(R.drawable.ic_launcher)
                        .into(ivFollowerPhoto4);
                ivFollowerPhoto4.setVisibility(View.VISIBLE);
            }
        }
    }

    @BindView(R.id.iv_follower_photo)
    CircleImageView ivFollowerPhoto;
    @BindView(R.id.item_news_title)
    TextView itemNewsTitle;
    @BindView(R.id.iv_follower_photo1)
    CircleImageView ivFollowerPhoto1;
    @BindView(R.id.iv_follower_photo2)
    CircleImageView ivFollowerPhoto2;
    @BindView(R.id.iv_follower_photo3)
    CircleImageView ivFollowerPhoto3;
    @BindView(R.id.iv_follower_photo4)
    CircleImageView ivFollowerPhoto4;
    @BindView(R.id.item_news_look)
    TextView itemNewsLook;
    /**
     * Public, unlike the other bound views, so code outside this package can reach the row
     * container.
     */
    @BindView(R.id.rl_question_item)
    public RelativeLayout rlQuestionItem;
    @BindView(R.id.tv_start_ask)
    TextView tvStartAsk;

}
