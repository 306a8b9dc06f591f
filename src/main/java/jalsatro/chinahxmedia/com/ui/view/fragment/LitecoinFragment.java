/*
 * Shows litecoin quotes from the presenter in a list and refreshes them on a timer and on
 * pull-down. onBind installs the adapter and posts the poll at once. The poll asks the presenter
 * and re-posts itself ten seconds later, until onDestroyView removes it.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.base.BaseFragment;
import jalsatro.chinahxmedia.com.data.entity.CurrencyEntity;
import jalsatro.chinahxmedia.com.ui.contract.LitecoinContract;
import jalsatro.chinahxmedia.com.ui.model.LitecoinModel;
import jalsatro.chinahxmedia.com.ui.presenter.LitecoinPresenter;
import jalsatro.chinahxmedia.com.ui.view.adapter.LitecoinInfosAdapter;
import jalsatro.chinahxmedia.com.view.VpSwipeRefreshLayout;

import com.xyzlf.share.library.util.ToastUtil;

/**
 * Litecoin quotes across the exchanges, BitcoinFragment's twin: refreshed by pull-down and every
 * 10 seconds while the view exists. Bound by LitecoinFragment_ViewBinding.
 */
public class LitecoinFragment extends BaseFragment<LitecoinPresenter, LitecoinModel>
        implements LitecoinContract.View {

    /**
     * Set by the binding class; onBind uses both at once, so binding has to come first.
     */
    RecyclerView rvCoin;
    VpSwipeRefreshLayout refreshLayout;

    /**
     * The previous answer, handed to the adapter with the new one so it can mark the changes.
     */
    private CurrencyEntity mLast;
    /**
     * Created once in onBind and refilled in place on every answer.
     */
    private LitecoinInfosAdapter adapter;
    /**
     * Tied to the looper of the thread that creates the fragment; the poll runs on that thread.
     */
    private final Handler handler = new Handler();
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            mPresenter.reachLitecoinInfos();
            // Re-posting after each request keeps one poll every 10 * 1000 ms, i.e. ten seconds.
            handler.postDelayed(this, 10 * 1000);
        }
    };

    @Override
    public int layoutResID() {
        return R.layout.fragment_coin;
    }

    @Override
    public void onBind(View contentView, Bundle savedInstanceState) {
        rvCoin.setAdapter(adapter = new LitecoinInfosAdapter(getContext()));
        refreshLayout.setOnRefreshListener(() -> mPresenter.reachLitecoinInfos());
        // post rather than postDelayed, so the first load starts right after binding instead of
        // ten seconds later.
        handler.post(poll);
    }

    @Override
    public void onDestroyView() {
        // Without this the poll would keep calling the presenter every ten seconds after the view
        // is gone.
        handler.removeCallbacks(poll);
        super.onDestroyView();
    }

    @Override
    public void showLitecoinInfos(CurrencyEntity currency) {
        // the adapter has no rows before the first answer: the list is laid out from then on
        if (rvCoin.getLayoutManager() == null)
            rvCoin.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setList(currency, mLast);
        adapter.notifyDataSetChanged();
        // Stored after the adapter call, so the next answer is compared with this one; the first
        // answer is compared with null.
        mLast = currency;
        // Stops a pull-down spinner; a timed update with no pull-down in progress leaves the
        // layout as it was.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showNoNetwork() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showToast(getContext(), "请求网络失败", true);
    }
}
