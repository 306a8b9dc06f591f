/*
 * Fills QuestionListHolder's bound view fields from a row view and clears them again on unbind.
 * The constructor performs every lookup at once, and unbind undoes them. Unbind can run only once
 * per instance, because target doubles as the marker that bindings are live.
 */
package jalsatro.chinahxmedia.com.ui.view.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class QuestionListHolder_ViewBinding<T extends QuestionListHolder> implements Unbinder {
    /**
     * Held until unbind so the same fields can be nulled; null afterwards.
     */
    protected T target;

    /**
     * Each lookup finds the view by id in source and casts it, throwing an exception that names
     * the field when the id is absent or the type differs, so the layout must contain all nine
     * ids. Apart from rlQuestionItem the fields are package-private, so this class must stay in
     * the holder's package to assign them.
     */
    @UiThread
    public QuestionListHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.itemNewsTitle = Utils.findRequiredViewAsType(source, R.id.item_news_title, "field 'itemNewsTitle'", TextView.class);
        target.ivFollowerPhoto = Utils.findRequiredViewAsType(source, R.id.iv_follower_photo, "field 'ivFollowerPhoto'", CircleImageView.class);
        target.ivFollowerPhoto1 = Utils.findRequiredViewAsType(source, R.id.iv_follower_photo1, "field 'ivFollowerPhoto1'", CircleImageView.class);
        target.ivFollowerPhoto2 = Utils.findRequiredViewAsType(source, R.id.iv_follower_photo2, "field 'ivFollowerPhoto2'", CircleImageView.class);
        target.ivFollowerPhoto3 = Utils.findRequiredViewAsType(source, R.id.iv_follower_photo3, "field 'ivFollowerPhoto3'", CircleImageView.class);
        target.ivFollowerPhoto4 = Utils.findRequiredViewAsType(source, R.id.iv_follower_photo4, "field 'ivFollowerPhoto4'", CircleImageView.class);
        target.itemNewsLook = Utils.findRequiredViewAsType(source, R.id.item_news_look, "field 'itemNewsLook'", TextView.class);
        target.rlQuestionItem = Utils.findRequiredViewAsType(source, R.id.rl_question_item, "field 'rlQuestionItem'", RelativeLayout.class);
        target.tvStartAsk = Utils.findRequiredViewAsType(source, R.id.tv_start_ask, "field 'tvStartAsk'", TextView.class);
    }

    /**
     * Overrides must call this method (CallSuper). A second call finds target null and throws
     * rather than doing nothing.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.itemNewsTitle = null;
        target.ivFollowerPhoto = null;
        target.ivFollowerPhoto1 = null;
        target.ivFollowerPhoto2 = null;
        target.ivFollowerPhoto3 = null;
        target.ivFollowerPhoto4 = null;
        target.itemNewsLook = null;
        target.rlQuestionItem = null;
        target.tvStartAsk = null;

        this.target = null;
    }
}
