/*
 * Binds one hot-currency row: its name, a subtitle formatted from getSt(), and either an "added"
 * label or an add button, depending on isAdded. Taps on the add button go to the optional
 * OnAddToOptionalListener together with the holder, item and position.
 */
package jalsatro.chinahxmedia.com.ui.view.adapter;

import android.view.View;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.data.entity.Currency;

import com.cynovia.view.recyclerview.RecyclerViewHolder;
import com.cynovia.view.recyclerview.adapter.ItemViewDelegate;

public class HotCurrencyItemDelegate extends ItemViewDelegate<Currency> {

	@Override
	public int layoutResID() {
		return R.layout.item_currency_hot;
	}

	@Override
	public void convert(final RecyclerViewHolder holder, final Currency item, final int position) {
		holder.setText(R.id.item_currency_hot_title, item.getName());
		holder.setText(R.id.item_currency_hot_subtitle, holder.getContext().getString(R.string.currency_hot_subtitle, item.getSt()));
		// The two views swap with INVISIBLE rather than GONE, so the row keeps the same layout
		// size in both states.
		if (item.isAdded()) { // 已新增
			holder.setVisibility(R.id.item_currency_hot_select_tv, View.VISIBLE);
			holder.setVisibility(R.id.item_currency_hot_select, View.INVISIBLE);
		} else { // 未新增
			holder.setVisibility(R.id.item_currency_hot_select_tv, View.INVISIBLE);
			holder.setVisibility(R.id.item_currency_hot_select, View.VISIBLE);
			// The listener reads mListener only at click time, so a listener set after binding
			// still receives the tap.
			holder.setOnClickListener(R.id.item_currency_hot_select, new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mListener != null) {
						mListener.onAddToOptional(holder, item, position);
					}
				}
			});
		}
	}

	/**
	 * Null until setOnAddToOptionalListener is called. Taps on the add button are ignored while it
	 * is null.
	 */
	private OnAddToOptionalListener mListener;

	public void setOnAddToOptionalListener(OnAddToOptionalListener listener) {
		mListener = listener;
	}

	public interface OnAddToOptionalListener {
		public void onAddToOptional(RecyclerViewHolder holder, Currency item, int position);
	}
}
