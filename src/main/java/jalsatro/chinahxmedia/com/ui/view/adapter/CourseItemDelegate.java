/*
 * Binds one course cell of a two-column grid. convert pads the cell by column, loads its first
 * picture, fills the title, subtitle and view count, and opens MediaPlayerActivity with the item
 * when the cell is tapped. The padding values are computed once per delegate from
 * App.getAppContext(), so the delegate can only be created once App can supply that context.
 */
package jalsatro.chinahxmedia.com.ui.view.adapter;

import android.content.Intent;
import android.view.View;

import jalsatro.chinahxmedia.com.App;
import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.ImageUtils;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.ui.view.activity.MediaPlayerActivity;
import jalsatro.chinahxmedia.com.view.DynamicImageView;

import com.cynovia.utils.DisplayUtils;
import com.cynovia.view.recyclerview.RecyclerViewHolder;
import com.cynovia.view.recyclerview.adapter.ItemViewDelegate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CourseItemDelegate extends ItemViewDelegate<Hybridity> {

	/**
	 * Half of the 5dp outer gap. A left cell uses 2.5dp on its right side and a right cell uses
	 * 2.5dp on its left side, so two neighbours meet with 5dp between them, the same as the 5dp
	 * outer edges.
	 */
	private final int paddingSmall = (int) DisplayUtils.dp2px(App.getAppContext(), 2.5f);
	private final int paddingLarge = (int) DisplayUtils.dp2px(App.getAppContext(), 5f);
	private final int paddingVertical = (int) DisplayUtils.dp2px(App.getAppContext(), 5f);

	@Override
	public int layoutResID() {
		return R.layout.item_course;
	}

	@Override
	public void convert(final RecyclerViewHolder holder, final Hybridity item, int position) {
		// Even positions count as the left column, which assumes two spans with position 0 on the
		// left.
		if (position % 2 == 0) { // Left
			holder.itemView.setPadding(paddingLarge, paddingVertical, paddingSmall, paddingVertical);
		} else { // Right
			holder.itemView.setPadding(paddingSmall, paddingVertical, paddingLarge, paddingVertical);
		}
		final DynamicImageView image = holder.findView(R.id.item_course_image);
		// Stays null when the item has no pictures, and is still passed to ImageUtils.loadImage,
		// which then decides what to show.
		String picUrl = null;
		if (item.getPic() != null && item.getPic().length != 0) {
			picUrl = item.getPic()[0];
		}
		ImageUtils.loadImage(holder.getContext(), picUrl, image);

		holder.setText(R.id.item_course_title, item.getTitle());
		holder.setText(R.id.item_course_subtitle, item.getSubtitle());
		holder.setText(R.id.item_course_number, String.valueOf(item.getLook()));
		
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				holder.getContext().startActivity(new Intent(holder.getContext(),MediaPlayerActivity.class).putExtra("hybridity", item));
			}
		});
	}

	/**
	 * Reformats a yyyy-MM-dd string as MM-dd. If parsing fails, it keeps everything after the
	 * first five characters, which for a yyyy- prefix drops the year and its separator.
	 */
	private String processDate(String date) {
		SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd");
		String showDate;
		try {
			Date date2 = simple.parse(date);
			simple = new SimpleDateFormat("MM-dd");
			showDate = simple.format(date2);
		} catch (ParseException e) {
			e.printStackTrace();
			showDate = date.substring(5,date.length());
		}
		return showDate;
	}
	
}
