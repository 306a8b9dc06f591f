/*
 * Lists one currency as a header row followed by one row per child entry, and each row opens
 * KLineActivity with the tapped entry's Id. Position 0 maps to the data header and position n to
 * data.Chilrens[n-1]. The optional previous snapshot is read at the same child index and passed to
 * the body holder alongside the current entry. data must be set, non-null, before the RecyclerView
 * asks for the count.
 */
package jalsatro.chinahxmedia.com.ui.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.data.entity.CurrencyEntity;
import jalsatro.chinahxmedia.com.ui.view.activity.KLineActivity;
import jalsatro.chinahxmedia.com.ui.view.holder.BitcoinBodyHolder;
import jalsatro.chinahxmedia.com.ui.view.holder.BitcoinHeaderHolder;

/**
 * des:货币信息
 */
public class BitcoinInfosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * data is the current snapshot; previous is an earlier one and may be null.
     */
    private CurrencyEntity data = null;
    private CurrencyEntity previous = null;
    private Context context;

    private static final int ITEM_HEADER = 0;
    private static final int ITEM_DETAIL = 1;

    public BitcoinInfosAdapter(Context context) {
        this.context = context;
    }

    /**
     * previous is optional and is matched to data by child index, so previous.Chilrens must be at
     * least as long as data.Chilrens.
     */
    public void setList(CurrencyEntity data, CurrencyEntity previous) {
        // No change notification is sent here, so the caller must notify the adapter after setting
        // new lists.
        this.data = data;
        this.previous = previous;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == ITEM_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exchange_header, parent, false);
            holder = new BitcoinHeaderHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exchange_body, parent, false);
            holder = new BitcoinBodyHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int itemType = getItemViewType(position);
        if (itemType == ITEM_HEADER) {
            BitcoinHeaderHolder hd = (BitcoinHeaderHolder) holder;
            final CurrencyEntity currencyEntity = this.data;
            // The header row shows the parent entity itself, not a child.
            hd.showHeaderInfos(currencyEntity);
            hd.coinHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, KLineActivity.class);
                    // Reads the field at click time, so after setList a click opens the new data's
                    // Id.
                    intent.putExtra("id", data.Id);
                    context.startActivity(intent);
                }
            });
        } else {
            BitcoinBodyHolder hd = (BitcoinBodyHolder) holder;
            // Subtracts one for the header row; e.g. position 3 binds Chilrens index 2.
            CurrencyEntity.ChilrensBean chilrensBean = this.data.Chilrens.get(position - 1);
            CurrencyEntity.ChilrensBean previousBean = null;
            // With no previous snapshot, null is passed as the comparison entry.
            if (this.previous != null) {
                previousBean = this.previous.Chilrens.get(position - 1);
            }
            hd.showBodyInfos(chilrensBean, previousBean);
            hd.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, KLineActivity.class);
                    // The Id is looked up again from the current data at click time, using the
                    // bound position.
                    intent.putExtra("id", data.Chilrens.get(position - 1).Id);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row is the header; every later position is a child row.
        return position == 0 ? ITEM_HEADER : ITEM_DETAIL;
    }

    @Override
    public int getItemCount() {
        // Adds one for the header row; e.g. 5 children give 6 rows.
        return this.data.Chilrens.size() + 1;
    }
}
