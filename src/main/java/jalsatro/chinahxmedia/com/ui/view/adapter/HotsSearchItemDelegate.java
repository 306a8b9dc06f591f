/*
 * Binds one currency search result: its name, plus its image loaded through Glide and cropped to a
 * circle by GlideCircleTransform.
 */
package jalsatro.chinahxmedia.com.ui.view.adapter;

import android.widget.ImageView;

import jalsatro.chinahxmedia.com.App;
import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.GlideCircleTransform;
import jalsatro.chinahxmedia.com.data.entity.Currency;

import com.bumptech.glide.Glide;
import com.cynovia.view.recyclerview.RecyclerViewHolder;
import com.cynovia.view.recyclerview.adapter.ItemViewDelegate;

public class HotsSearchItemDelegate extends ItemViewDelegate<Currency>{

	@Override
	public int layoutResID() {
		return R.layout.item_currency_search_simple;
	}

	@Override
	public void convert(RecyclerViewHolder holder, Currency item, int position) {
		holder.setText(R.id.item_currency_search_name, item.getName());
		ImageView image = holder.findView(R.id.item_currency_search_icon);
		
		// The moren drawable shows while loading and when the load fails. The application context
		// keeps the request independent of the hosting screen's lifecycle.
		Glide.with(App.getAppContext())
		.load(item.getImg())
		.crossFade()
		.placeholder(R.drawable.moren)
		.error(R.drawable.moren)
		.transform(new GlideCircleTransform(App.getAppContext()))
		.into(image);
	}

}
