/*
 * Binds a Hybridity entry into a row with title, view count, source, a formatted date and up to
 * three images, for use in a delegate-based RecyclerView adapter. A tap opens InfoDetailActivity
 * with the entry. A long press hands the entry to the listener given at construction, so the owner
 * can remove it.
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

public class NewsCollectionThirdImageItemDelegate extends ItemViewDelegate<Hybridity> {

    /**
     * Optional. When it is null, long presses are still consumed but do nothing.
     */
    private OnRemoveItemListener mListener;

    public NewsCollectionThirdImageItemDelegate(OnRemoveItemListener listener) {
        this.mListener = listener;
    }

    @Override
    public int layoutResID() {
        return R.layout.item_news_third_image;
    }

    @Override
    public void convert(RecyclerViewHolder holder, Hybridity hybridity, int position) {
        TextView title = holder.findView(R.id.item_news_title);
        title.setText(hybridity.getTitle());

        holder.setText(R.id.item_news_look, String.valueOf(hybridity.getLook()));
        holder.setText(R.id.item_news_author, hybridity.getFromweb());
        // The common_date string is formatted with the date and then the time as its two
        // arguments.
        holder.setText(R.id.item_news_date, holder.getContext().getString(R.string.common_date, hybridity.getDate(), hybridity.getTime()));

        DynamicImageView imageView01 = holder.findView(R.id.item_news_image_01);
        DynamicImageView imageView02 = holder.findView(R.id.item_news_image_02);
        DynamicImageView imageView03 = holder.findView(R.id.item_news_image_03);
        String[] pics = hybridity.getPic();
        // Each slot gets null when the array is too short, so indexing never runs past its end.
        // With two pictures, image 01 loads pics[0], image 02 loads pics[1] and image 03 gets
        // null.
        ImageUtils.loadImage(holder.getContext(), pics == null || pics.length == 0 ? null : pics[0], imageView01);
        ImageUtils.loadImage(holder.getContext(), pics == null || pics.length < 2 ? null : pics[1], imageView02);
        ImageUtils.loadImage(holder.getContext(), pics == null || pics.length < 3 ? null : pics[2], imageView03);

        holder.itemView.setOnClickListener((view) -> {
            holder.getContext().startActivity(new Intent(holder.getContext(), InfoDetailActivity.class).putExtra("hybridity", hybridity));
        });

        // Returning true consumes the long press, so the ordinary click that opens the detail
        // screen does not also fire.
        holder.itemView.setOnLongClickListener((view) -> {
            if (mListener != null) mListener.onRemove(hybridity);
            return true;
        });
    }
}
