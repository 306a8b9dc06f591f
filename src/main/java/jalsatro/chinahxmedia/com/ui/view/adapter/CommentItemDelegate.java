/*
 * Renders one comment row in a multi-type RecyclerView. convert fills the avatar, name,
 * emoji-aware content, praise state and count, and date, and it forwards taps on the praise view
 * to an optional OnPraiseListener. The colour is fixed at construction, and the listener can be
 * replaced through setOnPraiseListener.
 */
package jalsatro.chinahxmedia.com.ui.view.adapter;

import android.support.annotation.ColorInt;
import android.widget.ImageView;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.App;
import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.GlideCircleTransform;
import jalsatro.chinahxmedia.com.assit.SpanStringUtils;
import jalsatro.chinahxmedia.com.data.entity.CommentEntity;

import com.bumptech.glide.Glide;
import com.cynovia.view.recyclerview.RecyclerViewHolder;
import com.cynovia.view.recyclerview.adapter.ItemViewDelegate;

public class CommentItemDelegate extends ItemViewDelegate<CommentEntity.Comment> {
    private OnPraiseListener mListener;

    /**
     * -1 means no background override. As a colour int, -1 is 0xFFFFFFFF, so opaque white passed
     * to the second constructor is also treated as no override.
     */
    private int color = -1;

    public CommentItemDelegate() {
    }

    public CommentItemDelegate(@ColorInt int color) {
        this.color = color;
    }

    @Override
    public int layoutResID() {
        return R.layout.item_detail_comment;
    }

    @Override
    public void convert(final RecyclerViewHolder holder, final CommentEntity.Comment item, final int position) {
        if (color != -1) {
            holder.itemView.setBackgroundColor(color);
        }
        // The row itself takes no clicks; only the praise view reacts to taps.
        holder.itemView.setClickable(false);

        ImageView image = holder.findView(R.id.item_comment_avatar);
        // Uses the application context, so the load is not bound to an activity lifecycle;
        // touxiang is shown while loading and when loading fails.
        Glide.with(App.getAppContext()).
                load(item.getHead()).crossFade()
                .placeholder(R.drawable.touxiang)
                .error(R.drawable.touxiang)
                .transform(new GlideCircleTransform(App.getAppContext()))
                .into(image);
        holder.setText(R.id.item_comment_username, item.getUsername());
        TextView content = holder.findView(R.id.item_comment_content);
        SpanStringUtils.transEmotionContent(content, item.getCon());

        holder.setSelected(R.id.item_comment_praise, item.isPraise());
        holder.setText(R.id.item_comment_praise, String.valueOf(item.getCount()));
        holder.setText(R.id.item_comment_date, item.getDate() + " " + item.getTime());
        // With no listener set, taps on praise do nothing; the position passed on is the one
        // captured at this binding.
        holder.setOnClickListener(R.id.item_comment_praise, v -> {
            if (mListener != null) {
                mListener.onPraise(holder, item, position);
            }
        });
    }


    public void setOnPraiseListener(OnPraiseListener listener) {
        mListener = listener;
    }

    public interface OnPraiseListener {
        void onPraise(RecyclerViewHolder holder, CommentEntity.Comment item, int position);
    }
}
