/*
 * Binds a saved news entry as text only, with title, view count, source and date and no thumbnail.
 * A tap opens InfoDetailActivity with the entry under the key "hybridity", and a long press passes
 * the entry to the optional OnRemoveItemListener.
 */
package jalsatro.chinahxmedia.com.ui.view.adapter;

import android.content.Intent;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.ui.view.activity.InfoDetailActivity;

import com.cynovia.view.recyclerview.RecyclerViewHolder;
import com.cynovia.view.recyclerview.adapter.ItemViewDelegate;

public class NewsCollectionSimpleItemDelegate extends ItemViewDelegate<Hybridity> {

    private OnRemoveItemListener mListener;

    public NewsCollectionSimpleItemDelegate(OnRemoveItemListener listener) {
        mListener = listener;
    }

    @Override
    public int layoutResID() {
        return R.layout.item_news_simple;
    }

    @Override
    public void convert(RecyclerViewHolder holder, Hybridity item, int position) {
        TextView title = holder.findView(R.id.item_news_title);
        title.setText(item.getTitle());

        // String.valueOf turns the count into text before it reaches setText.
        holder.setText(R.id.item_news_look, String.valueOf(item.getLook()));
        holder.setText(R.id.item_news_author, item.getFromweb());
        holder.setText(R.id.item_news_date, holder.getContext().getString(R.string.common_date, item.getDate(), item.getTime()));

        holder.itemView.setOnClickListener(
                v -> holder.getContext().startActivity(new Intent(holder.getContext(), InfoDetailActivity.class).putExtra("hybridity", item)));

        // Returning true consumes the long press so no click follows it, and with a null listener
        // the gesture does nothing else.
        holder.itemView.setOnLongClickListener(v -> {
            if (mListener != null) mListener.onRemove(item);
            return true;
        });
    }
}
