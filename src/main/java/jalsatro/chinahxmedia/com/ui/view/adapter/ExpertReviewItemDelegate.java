/*
 * Binds an expert review row: a circular avatar from the item's first picture, the fromweb value
 * as the name and the title as the review text.
 */
package jalsatro.chinahxmedia.com.ui.view.adapter;

import android.widget.ImageView;

import jalsatro.chinahxmedia.com.App;
import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.GlideCircleTransform;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;

import com.bumptech.glide.Glide;
import com.cynovia.view.recyclerview.RecyclerViewHolder;
import com.cynovia.view.recyclerview.adapter.ItemViewDelegate;

public class ExpertReviewItemDelegate extends ItemViewDelegate<Hybridity> {

	@Override
	public int layoutResID() {
		return R.layout.item_expert_review;
	}

	@Override
	public void convert(RecyclerViewHolder holder, Hybridity item, int position) {
		final ImageView image = holder.findView(R.id.item_expert_review_avatar);
		String[] pics = item.getPic();
		// Stays null when the item has no pictures. Glide then shows the touxiang drawable, which
		// is set as both the placeholder and the error image.
		String picUrl = null;
		if(pics != null && pics.length != 0){
			picUrl = pics[0]; 
		}
		// Uses the application context rather than the holder's, so the request is not tied to the
		// hosting screen's lifecycle.
		Glide.with(App.getAppContext())
		.load(picUrl)
		.crossFade()
		.placeholder(R.drawable.touxiang)
		.error(R.drawable.touxiang)
		.transform(new GlideCircleTransform(App.getAppContext()))
		.into(image);
		holder.setText(R.id.item_expert_review_name, item.getFromweb());
		holder.setText(R.id.item_expert_review_content, item.getTitle());
	}
	
}
