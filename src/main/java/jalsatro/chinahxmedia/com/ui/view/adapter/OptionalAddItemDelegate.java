/*
 * Binds a Currency to a checkable row showing its name, with the check state taken from isAdded.
 * User toggles are forwarded to an optional listener along with the currency, its position and the
 * new state.
 */
package jalsatro.chinahxmedia.com.ui.view.adapter;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.data.entity.Currency;
import jalsatro.chinahxmedia.com.view.RadioLayout;

import com.cynovia.view.recyclerview.RecyclerViewHolder;
import com.cynovia.view.recyclerview.adapter.ItemViewDelegate;

public class OptionalAddItemDelegate extends ItemViewDelegate<Currency> {

    private OnCheckedChangeListener mListener;

    @Override
    public int layoutResID() {
        return R.layout.item_optional_add;
    }

    @Override
    public void convert(RecyclerViewHolder holder, Currency currency, int position) {
        holder.setText(R.id.item_optional_add_name, currency.getName());

        RadioLayout itemLayout = (RadioLayout) holder.itemView;
        // The listener is replaced before setChecked, so on a recycled row any callback that
        // setChecked may trigger reports this currency and position, not the previous row's.
        itemLayout.setOnCheckedChangeListener((view, checked) -> {
            if (mListener != null) mListener.onCheckedChanged(currency, position, checked);
        });
        itemLayout.setChecked(currency.isAdded());
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(Currency currency, int position, boolean checked);
    }
}
