/*
 * A list with no other views: the layout's root is the RecyclerView itself. It is laid out
 * linearly in onBind and filled once the presenter answers the request made there.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.Toastor;
import jalsatro.chinahxmedia.com.base.BaseFragment;
import jalsatro.chinahxmedia.com.data.entity.NewsEntity;
import jalsatro.chinahxmedia.com.ui.contract.FindTopNewsContract;
import jalsatro.chinahxmedia.com.ui.model.FindTopNewsModel;
import jalsatro.chinahxmedia.com.ui.presenter.FindTopNewsPresenter;
import jalsatro.chinahxmedia.com.ui.view.adapter.FindTopNewsAdapter;

/**
 * The top news on the find page (FindFragment holds it above the news list), one row each.
 */
public class FindTopNewsFragment extends BaseFragment<FindTopNewsPresenter, FindTopNewsModel> implements FindTopNewsContract.View {

    private RecyclerView mList;

    @Override
    public int layoutResID() {
        return R.layout.fragment_find_top_news;
    }

    @Override
    public void onBind(View contentView, Bundle savedInstanceState) {
        // The cast holds only while the root of the layout is a RecyclerView.
        mList = (RecyclerView) contentView;
        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mPresenter.reachFindTopNews();
    }

    @Override
    public void showFindTopNews(NewsEntity news) {
        // Each answer replaces the adapter, so new rows never add to earlier ones.
        mList.setAdapter(new FindTopNewsAdapter(news, getActivity()));
    }

    /**
     * Empty: a no-more or no-network answer leaves the list as it is, and this view has no spinner
     * to stop.
     */
    @Override
    public void showNoMore() {
    }

    @Override
    public void showNoNet() {
    }

    @Override
    public void showMessage(String msg) {
        Toastor.show(msg);
    }
}
