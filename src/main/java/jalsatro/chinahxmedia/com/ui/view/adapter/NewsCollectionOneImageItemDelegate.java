/*
 * Binds a saved news entry with its title, view count, source, date and one thumbnail. A tap opens
 * InfoDetailActivity with the entry under the key "hybridity", and a long press hands the entry to
 * the OnRemoveItemListener given at construction.
 */
package jalsatro.chinahxmedia.com.ui.view.adapter;

import android.content.Intent;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.ImageUtils;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.ui.view.activity.InfoDetailActivity;
import jalsatro.chinahxmedia.com.view.DynamicImageView;

import com.cynovia.view.recyclerview.RecyclerViewHolder;
import com.cynovia.view.recyclerview.adapter.ItemViewDelegate;

public class NewsCollectionOneImageItemDelegate extends ItemViewDelegate<Hybridity> {

    private OnRemoveItemListener mListener;

    public NewsCollectionOneImageItemDelegate(OnRemoveItemListener listener) {
        mListener = listener;
    }

    @Override
    public int layoutResID() {
        return R.layout.item_news_one_image;
    }

    @Override
    public void convert(RecyclerViewHolder holder, Hybridity item, int position) {
        TextView title = holder.findView(R.id.item_news_title);
        title.setText(item.getTitle());

        holder.setText(R.id.item_news_look,  String.valueOf(item.getLook()));
        holder.setText(R.id.item_news_author, item.getFromweb());
        // The common_date string takes two arguments, date first and then time.
        holder.setText(R.id.item_news_date, holder.getContext().getString(R.string.common_date, item.getDate(), item.getTime()));

        DynamicImageView imageView = holder.findView(R.id.item_news_image_01);
        // A null or empty picture array gives null, which is passed to ImageUtils.loadImage as it
        // is.
        String s = item.getPic() == null || item.getPic().length == 0 ? null : item.getPic()[0];
        ImageUtils.loadImage(holder.getContext(), s, imageView);

        holder.itemView.setOnClickListener(
                v -> holder.getContext().startActivity(new Intent(holder.getContext(), InfoDetailActivity.class).putExtra("hybridity", item)));

        // Returns true so the long press is consumed even when no listener was given, which keeps
        // the click listener from also firing.
        holder.itemView.setOnLongClickListener(v -> {
                if(mListener != null) mListener.onRemove(item);
                return true;
        });
    }
}
