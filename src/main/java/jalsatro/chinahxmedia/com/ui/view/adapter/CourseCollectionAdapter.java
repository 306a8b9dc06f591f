/*
 * Shows Hybridity courses as cards. Each row inflates item_course and shows the course's first
 * picture, title, subtitle and view count. A tap opens MediaPlayerActivity, and a long press
 * reports the item to an OnRemoveItemListener. Padding sizes are converted from dp once in the
 * constructor and reused for every bind.
 */
package jalsatro.chinahxmedia.com.ui.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jalsatro.chinahxmedia.com.App;
import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.ImageUtils;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.ui.view.activity.MediaPlayerActivity;
import jalsatro.chinahxmedia.com.view.DynamicImageView;

import com.cynovia.utils.DisplayUtils;
import com.cynovia.view.recyclerview.RecyclerViewHolder;
import com.cynovia.view.recyclerview.adapter.BaseRecyclerAdapter;

public class CourseCollectionAdapter extends BaseRecyclerAdapter<Hybridity> {
    private final int paddingSmall;
    private final int paddingLarge;
    private final int paddingVertical;

    private OnRemoveItemListener mListener;

    public CourseCollectionAdapter(Context context, OnRemoveItemListener listener) {
        super(context);
        mListener = listener;
        // dp2px returns a float that the cast truncates: at density 1.5, 2.5dp is 3.75 and becomes
        // 3 px, and 5dp is 7.5 and becomes 7 px.
        paddingSmall = (int) DisplayUtils.dp2px(App.getAppContext(), 2.5f);
        paddingLarge = (int) DisplayUtils.dp2px(App.getAppContext(), 5f);
        paddingVertical = (int) DisplayUtils.dp2px(App.getAppContext(), 5f);
    }

    @Override
    public View onCreateItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(getContext()).inflate(R.layout.item_course, parent, false);
    }

    @Override
    public void convert(final RecyclerViewHolder holder, final Hybridity item, final int position) {
        // Even positions get 5dp on the left and 2.5dp on the right, and odd positions the
        // reverse. Two adjacent items side by side therefore have 2.5dp plus 2.5dp between them,
        // matching the 5dp outer edges.
        if (position % 2 == 0) {
            holder.itemView.setPadding(paddingLarge, paddingVertical, paddingSmall, paddingVertical);
        } else {
            holder.itemView.setPadding(paddingSmall, paddingVertical, paddingLarge, paddingVertical);
        }
        final DynamicImageView image = holder.findView(R.id.item_course_image);
        String s = null;
        // A null or empty picture array leaves s null, and that null is passed on to
        // ImageUtils.loadImage.
        if (item.getPic() != null && item.getPic().length != 0) {
            s = item.getPic()[0];
        }

        ImageUtils.loadImage(holder.getContext(), s, image);
        holder.setText(R.id.item_course_title, item.getTitle());
        holder.setText(R.id.item_course_subtitle, item.getSubtitle());
        holder.setText(R.id.item_course_number, String.valueOf(item.getLook()));
        holder.itemView.setOnClickListener(v -> holder.getContext().startActivity(new Intent(holder.getContext(), MediaPlayerActivity.class).putExtra("hybridity", item)));

        holder.itemView.setOnLongClickListener(v -> {
            if (mListener != null) {
                mListener.onRemove(item);
            }
            // Returning true consumes the long press, so the ordinary click that opens the player
            // does not also fire.
            return true;
        });
    }
}
