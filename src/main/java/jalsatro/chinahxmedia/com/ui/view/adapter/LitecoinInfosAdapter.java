/*
 * Shows one currency in a RecyclerView as a header row followed by one row per entry of its
 * Chilrens list, and opens KLineActivity with the clicked entry's Id. The owner passes in the
 * current snapshot and an optional earlier one through setList. getItemViewType separates position
 * 0 from the rest, onCreateViewHolder inflates the matching layout, and onBindViewHolder hands the
 * header holder the whole currency or hands a body holder the bean pair at one index. setList must
 * have stored non-null data before the RecyclerView asks for a count.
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
import jalsatro.chinahxmedia.com.ui.view.holder.LitecoinBodyHolder;
import jalsatro.chinahxmedia.com.ui.view.holder.LitecoinHeaderHolder;

public class LitecoinInfosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private CurrencyEntity data = null;
    private CurrencyEntity previous = null;
    private Context context;

    private static final int ITEM_HEADER = 0;
    private static final int ITEM_DETAIL = 1;

    public LitecoinInfosAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only stores the two snapshots and does not notify the RecyclerView, so a refresh after
     * replacing data has to come from the caller.
     */
    public void setList(CurrencyEntity data, CurrencyEntity previous) {
        this.data = data;
        this.previous = previous;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == ITEM_HEADER) {
            //西瓜币详情
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exchange_header, parent, false);
            holder = new LitecoinHeaderHolder(view);
        } else {
            //各大交易所详情
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exchange_body, parent, false);
            holder = new LitecoinBodyHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type comes from the position, so the holder cast below matches what
        // onCreateViewHolder built for that type.
        int itemType = getItemViewType(position);
        if (itemType == ITEM_HEADER) {
            LitecoinHeaderHolder hd = (LitecoinHeaderHolder) holder;
            hd.showHeaderInfos(data);

            hd.coinHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, KLineActivity.class);
                    // A header click passes the parent currency's Id under the key "id", the same
                    // key body rows use for their child Id.
                    intent.putExtra("id", data.Id);
                    context.startActivity(intent);
                }
            });
        } else {
            LitecoinBodyHolder hd = (LitecoinBodyHolder) holder;
            CurrencyEntity.ChilrensBean previousBean = null;
            // Row positions are shifted by one for the header, so position 3 reads Chilrens index
            // 2.
            CurrencyEntity.ChilrensBean chilrensBean = data.Chilrens.get(position - 1);
            // previous is optional and may be null, in which case the body holder gets a null
            // second bean; when present it is read at the same index, so its Chilrens must be at
            // least as long as data's.
            if (previous != null) {
                previousBean = previous.Chilrens.get(position - 1);
            }
            hd.showBodyInfos(chilrensBean, previousBean);

            hd.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, KLineActivity.class);
                    // The child is looked up again at click time with the same offset, so the Id
                    // comes from whatever list data holds when the row is tapped.
                    intent.putExtra("id", data.Chilrens.get(position - 1).Id);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? ITEM_HEADER : ITEM_DETAIL;
    }

    @Override
    public int getItemCount() {
        // One header row plus one row per child: three children give four rows, and an empty list
        // gives only the header.
        return data.Chilrens.size() + 1;
    }


}
