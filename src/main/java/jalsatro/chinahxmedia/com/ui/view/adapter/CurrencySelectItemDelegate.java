/*
 * Fills one currency-select row. The title, subtitle and price are fixed strings, the content line
 * formats the item's title into R.string.currency_content, and the countdown shows the date and
 * time.
 */
package jalsatro.chinahxmedia.com.ui.view.adapter;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;

import com.cynovia.view.recyclerview.RecyclerViewHolder;
import com.cynovia.view.recyclerview.adapter.ItemViewDelegate;

public class CurrencySelectItemDelegate extends ItemViewDelegate<Hybridity> {

	@Override
	public int layoutResID() {
		return R.layout.item_currency_select;
	}

	@Override
	public void convert(RecyclerViewHolder holder, Hybridity item, int position) {
		holder.setText(R.id.item_currency_select_title,"币种");
		holder.setText(R.id.item_currency_select_subtitle, "币种类型");
		holder.setText(R.id.item_currency_select_content, holder.getContext().getString(R.string.currency_content, item.getTitle()));
		holder.setText(R.id.item_currency_select_price, "暂无");
		// The date and time are joined with one space. A null part shows as the text "null"
		// through Java string concatenation.
		holder.setText(R.id.item_currency_select_count_down, item.getDate()+" "+item.getTime());
	}
	
}
