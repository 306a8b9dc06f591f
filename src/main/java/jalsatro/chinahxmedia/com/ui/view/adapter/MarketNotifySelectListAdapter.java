/*
 * Lists chosen currencies with two ways to delete a row: a swipe menu in any mode and an extra
 * delete button shown only in edit mode. Each deletion goes to DbManager first, and the row is
 * dropped from the adapter only when that call reports success. setMode switches the mode and
 * rebinds every row.
 */
package jalsatro.chinahxmedia.com.ui.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.db.DbManager;
import jalsatro.chinahxmedia.com.data.entity.Currency;

import com.cynovia.view.recyclerview.RecyclerViewHolder;
import com.cynovia.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.cynovia.view.recyclerview.swipe.SwipeMenuLayout;

public class MarketNotifySelectListAdapter extends BaseRecyclerAdapter<Currency> {
    public static final int MODE_EDIT = 1;
    public static final int MODE_NORMAL = 2;

    /**
     * Starts at 0, which matches neither constant, so rows bind as in MODE_NORMAL.
     */
    private int mMode;

    public MarketNotifySelectListAdapter(Context context) {
        super(context);
    }

    @Override
    public View onCreateItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(getContext()).inflate(R.layout.item_notify_select, parent, false);
    }

    @Override
    public void convert(final RecyclerViewHolder holder, final Currency item, int position) {
        holder.setVisibility(R.id.item_notify_select_delete_1, mMode == MODE_EDIT ? View.VISIBLE : View.GONE);
        holder.setText(R.id.item_notify_select_title, item.getName());
        holder.setText(R.id.item_notify_select_subtitle, item.getSt());

        // swipe menu
        final SwipeMenuLayout swipeLayout = (SwipeMenuLayout) holder.itemView;
        // Tapping the delete action only opens the swipe menu, and the actual removal waits for
        // the delete button inside it.
        holder.setOnClickListener(R.id.item_notify_select_delete_action, v -> swipeLayout.open());
        holder.setOnClickListener(R.id.item_notify_select_delete, v -> {
            // getLayoutPosition is read at click time, so the index stays correct after earlier
            // rows were removed.
            if (DbManager.getInstance().removeCurrency(item)) removeItem(holder.getLayoutPosition());
        });
        if (mMode == MODE_EDIT) holder.setOnClickListener(R.id.item_notify_select_delete_1, v -> {
            if (DbManager.getInstance().removeCurrency(item)) removeItem(holder.getLayoutPosition());
        });
    }

    public void setMode(int mode) {
        mMode = mode;
        notifyDataSetChanged();
    }
}
