/*
 * Shows a list of currency quotes that refreshes on pull and every ten seconds. onBind asks the
 * presenter for data and starts a Timer whose task posts message 1 to a Handler, which calls the
 * presenter again on the handler's thread. The presenter answers through the BitcoinContract.View
 * methods. showBitcoinInfos hands the adapter both the new response and the previous one kept in
 * the static tempEntity, then stores the new one. onDestroyView stops the timer and drops queued
 * messages before unbinding the views.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jalsatro.chinahxmedia.com.App;
import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.base.BaseFragment;
import jalsatro.chinahxmedia.com.data.entity.CurrencyEntity;
import jalsatro.chinahxmedia.com.ui.contract.BitcoinContract;
import jalsatro.chinahxmedia.com.ui.model.BitcoinModel;
import jalsatro.chinahxmedia.com.ui.presenter.BitcoinPresenter;
import jalsatro.chinahxmedia.com.ui.view.adapter.BitcoinInfosAdapter;
import jalsatro.chinahxmedia.com.view.VpSwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cynovia.view.refresh.SwipeRefreshLayout;
import com.xyzlf.share.library.util.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

public class BitcoinFragment extends BaseFragment<BitcoinPresenter, BitcoinModel>
        implements BitcoinContract.View {
    @BindView(R.id.rv_coin)
    RecyclerView rvCoin;
    @BindView(R.id.refresh_layout)
    VpSwipeRefreshLayout refreshLayout;
    Unbinder unbinder;
    /**
     * Static, so the previous response outlives this fragment and is shared by all instances.
     */
    public static CurrencyEntity tempEntity;//保存的更新返回的实体
    private BitcoinInfosAdapter adapter;

    public static double bitcoinPrice = 1;
    public static double bitcoinPrice2 = 2;
    public static double bitcoinPrice3 = 3;
    public static double bitcoinPrice4 = 4;
    public static double bitcoinPrice5 = 5;
    /**
     * Bound to the Looper of the thread that constructs the fragment; the timer task runs on the
     * timer's own thread and only posts here, so presenter calls run on the handler's thread.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            if(msg.what==1){
             mPresenter.reachBitcoinInfos();
            }
        }
    };
    /**
     * A daemon timer, so it does not keep the process alive; it is cancelled when the view is destroyed.
     */
    private Timer timer =new Timer(true);
    private TimerTask task=new TimerTask(){
        @Override
        public void run(){
            Message msg=new Message();
            msg.what=1;
            handler.sendMessage(msg);
        }
    };
    @Override
    public int layoutResID() {
        return R.layout.fragment_coin;
    }

    @Override
    public void onBind(View contentView, Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            //刷新监听
            @Override
            public void onRefresh() {
                //刷新请求
                mPresenter.reachBitcoinInfos();
            }
        });
        // The timer below also fires with no initial delay, so binding the view issues two
        // requests.
        mPresenter.reachBitcoinInfos();

        // A cancelled Timer cannot schedule again and a TimerTask can be scheduled only once, so
        // both are recreated on every bind.
        timer.cancel();
        timer = new Timer(true);
        task = new TimerTask(){
            @Override
            public void run(){
                Message msg=new Message();
                msg.what=1;
                handler.sendMessage(msg);
            }
        };
        // The first run is immediate, then one runs every 10 * 1000 = 10000 ms.
        timer.schedule(task,0,10*1000);

    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, contentView);
        adapter = new BitcoinInfosAdapter(getContext());
        rvCoin.setAdapter(adapter);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        timer.cancel();
        // Messages the timer has already queued are removed, so no refresh runs after the views
        // are unbound.
        handler.removeMessages(1);
        unbinder.unbind();
    }

    @Override
    public void showNoNetwork() {
        // Clears the spinner so a pull without a network does not keep it running.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showToast(getContext(), "请求网络失败", true);
    }

    @Override
    public void showBitcoinInfos(CurrencyEntity currencyEntity) {//显示货币
        rvCoin.setLayoutManager(new LinearLayoutManager(App.getAppContext()));
        // The new entity is passed together with the previous one before tempEntity is
        // overwritten; on the first response in a fresh process the previous one is null.
        adapter.setList(currencyEntity, tempEntity);
        adapter.notifyDataSetChanged();
        tempEntity = currencyEntity;
        // Stops the pull-to-refresh spinner whether the update came from a pull or from the timer.
        refreshLayout.setRefreshing(false);
    }



}
