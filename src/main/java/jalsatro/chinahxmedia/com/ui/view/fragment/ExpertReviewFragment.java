/*
 * Configures a self-loading list in one chain: a linear layout, the news repository as the data
 * source, a single row type and a click handler. It then sets the category parameter and starts
 * the first fetch.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import jalsatro.chinahxmedia.com.Constants;
import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.base.BaseFragment;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.data.repository.NewsRepository;
import jalsatro.chinahxmedia.com.ui.view.activity.InfoDetailActivity;
import jalsatro.chinahxmedia.com.ui.view.adapter.ExpertReviewItemDelegate;
import jalsatro.chinahxmedia.com.view.TRecyclerView;

import com.cynovia.view.recyclerview.RecyclerViewHolder;
import com.cynovia.view.recyclerview.adapter.BaseRecyclerAdapter;

/**
 * 点评: the opinion leaders' reviews (news class Constants.OPINIONS_ID), paged; an item opens the
 * article.
 */
public class ExpertReviewFragment extends BaseFragment {

    @Override
    public int layoutResID() {
        return R.layout.simple_recyclerview_ripe;
    }

    @Override
    public void onBind(View contentView, Bundle savedInstanceState) {
        TRecyclerView list = (TRecyclerView) contentView.findViewById(R.id.simple_recycler_view_ripe);
        list.setLinearManager()
                .setRepository(new NewsRepository())
                .addItemView(new ExpertReviewItemDelegate())
                .setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<Hybridity>() {
                    @Override
                    public void onItemClick(RecyclerViewHolder holder, Hybridity item, int position) {
                        // The tapped item is put whole into the intent under the "hybridity" key,
                        // the same key FindFragment uses when it opens a notice.
                        startActivity(new Intent(getContext(), InfoDetailActivity.class).putExtra("hybridity", item));
                    }
                });
        // The category is set before fetch is called, so the first request already carries the
        // opinions category id.
        list.putParam("news_class_id", Constants.OPINIONS_ID).fetch();
    }
}
