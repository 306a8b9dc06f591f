/*
 * Row holder that looks up a news item's image, title, date, author, view-count and container
 * views through ButterKnife in its constructor. Taps on the container reach it through
 * onViewClicked.
 */
package jalsatro.chinahxmedia.com.ui.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.view.DynamicImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class FindTopNewsCopyViewHolder extends RecyclerView.ViewHolder {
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
	LinearLayout itemNewsOneImageMain;

	public FindTopNewsCopyViewHolder(View itemView) {
		super(itemView);
		ButterKnife.bind(this, itemView);
	}

	/**
	 * Called by FindTopNewsCopyViewHolder_ViewBinding when the container is tapped, after rapid
	 * repeat taps have been filtered out there.
	 */
	@OnClick(R.id.item_news_one_image_main)
	public void onViewClicked() {

	}
}
