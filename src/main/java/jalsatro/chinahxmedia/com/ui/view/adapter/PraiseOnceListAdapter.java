/*
 * Recycler adapter for PraiseOncePeople items that inflates the item_praise_one_people row layout,
 * using the BaseRecyclerAdapter's context, for each new view holder.
 */
package jalsatro.chinahxmedia.com.ui.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.data.entity.PraiseOncePeopleEntity;

import com.cynovia.view.recyclerview.RecyclerViewHolder;
import com.cynovia.view.recyclerview.adapter.BaseRecyclerAdapter;

public class PraiseOnceListAdapter extends BaseRecyclerAdapter<PraiseOncePeopleEntity.PraiseOncePeople>{

    public PraiseOnceListAdapter(Context context) {
        super(context);
    }

    @Override
    public View onCreateItemView(ViewGroup parent, int viewType) {
        // Inflates against the parent for its layout params but with attachToRoot false, since the
        // RecyclerView attaches the row itself.
        return LayoutInflater.from(getContext())
                .inflate(R.layout.item_praise_one_people, parent, false);
    }

    @Override
    public void convert(RecyclerViewHolder holder, PraiseOncePeopleEntity.PraiseOncePeople item, int posistion) {

    }
}
