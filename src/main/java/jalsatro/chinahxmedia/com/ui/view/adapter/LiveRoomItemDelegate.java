/*
 * Binds a live-streaming list row with a video thumbnail from the item's picture URL, an online
 * count, and a time line whose label shows only when the item carries a time. The library's
 * delegate calls convert for each row, and transformDate is a helper that trims a full date-time
 * string to its time of day.
 */
package jalsatro.chinahxmedia.com.ui.view.adapter;

import android.text.TextUtils;
import android.view.View;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.data.entity.OrdinaryArray;
import jalsatro.chinahxmedia.com.view.VideoImageView;

import com.cynovia.view.recyclerview.RecyclerViewHolder;
import com.cynovia.view.recyclerview.adapter.ItemViewDelegate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LiveRoomItemDelegate extends ItemViewDelegate<OrdinaryArray.Ordinary> {

    @Override
    public int layoutResID() {
        return R.layout.item_live_streaming;
    }

    @Override
    public void convert(final RecyclerViewHolder holder, OrdinaryArray.Ordinary item, int position) {
        VideoImageView videoImageView = holder.findView(R.id.item_live_streaming_image);
        videoImageView.setImageUrl(item.getPic());
        // The online count is formatted into the live_streaming_online string resource rather than
        // shown bare.
        holder.setText(R.id.item_live_streaming_number, holder.getContext().getString(R.string.live_streaming_online, item.getCon()));

        // With no time, the label becomes INVISIBLE rather than GONE, so the row keeps its layout
        // and the time slot shows the placeholder string instead.
        if(!TextUtils.isEmpty(item.getTime())) {
            holder.setVisibility(R.id.item_live_streaming_label, View.VISIBLE);
            holder.setText(R.id.item_live_streaming_time, holder.getContext().getString(R.string.live_streaming_time, item.getTime()));
        } else {
            holder.setVisibility(R.id.item_live_streaming_label, View.INVISIBLE);
            holder.setText(R.id.item_live_streaming_time, holder.getContext().getString(R.string.live_streaming_time, holder.getContext().getString(R.string.live_streaming_none)));
        }
    }

    /**
     * Parses with the pattern yyyy-MM-dd HH:mm:ss and reformats as HH:mm:ss, so only the clock
     * part remains. If parsing fails, the stack trace is printed and the input string is returned
     * unchanged.
     */
    String transformDate(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = format.parse(time);
            SimpleDateFormat _format = new SimpleDateFormat("HH:mm:ss");
            time = _format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }
}
