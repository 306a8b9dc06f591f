/*
 * Row holder for a top news item. The constructor binds the views through ButterKnife, and
 * showTopNews writes a Hybridity entry's first picture, title, class name and view count into them
 * on each bind.
 */
package jalsatro.chinahxmedia.com.ui.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.App;
import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.ImageUtils;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.view.DynamicImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class FindTopNewsHolder extends RecyclerView.ViewHolder {
	@BindView(R.id.item_news_image_01)
	DynamicImageView itemNewsImage01;
	@BindView(R.id.item_news_title)
	TextView itemNewsTitle;
	@BindView(R.id.item_news_date)
	TextView itemNewsDate;
	@BindView(R.id.item_news_author)
	TextView itemNewsAuthor;
	@BindView(R.id.item_news_look)
	TextView itemNewsLook;
	@BindView(R.id.item_news_one_image_main)
	public LinearLayout itemNewsOneImageMain;

	public FindTopNewsHolder(View itemView) {
		super(itemView);
		ButterKnife.bind(this, itemView);
	}

	public void showTopNews(Hybridity info) {
		// Only the first picture is used. A null or empty array gives null, which is passed to
		// ImageUtils.loadImage as it is.
		String pic = info.getPic() == null || info.getPic().length == 0 ? null : info.getPic()[0];
		ImageUtils.loadImage(App.getAppContext(), pic, itemNewsImage01);
		itemNewsTitle.setText(info.getTitle());
		itemNewsAuthor.setText(info.getClassname());
		// Appending an empty string turns the count into text, so setText receives a CharSequence
		// rather than a number it could read as a resource id.
		itemNewsLook.setText(info.getLook() + "");
	}
}
