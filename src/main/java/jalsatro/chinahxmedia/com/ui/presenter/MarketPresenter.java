/*
 * Loads chart and market data for one currency and keeps the latest market row refreshed while the
 * screen is visible. onAttached reads the Currency from the arguments and keeps its id as a string
 * for every request. onPrepared loads both data sets and listens for "market_update_speed_change"
 * to restart polling. Polling runs on a new-thread worker at the interval from SettingPrefs; it
 * starts on resume, is removed on pause, and each tick calls reachChartDatas(false). All
 * subscriptions go through the RxManager, and mService holds the current worker so it can be
 * removed before a replacement starts.
 */
package jalsatro.chinahxmedia.com.ui.presenter;

import android.os.Bundle;

import jalsatro.chinahxmedia.com.assit.DataParser;
import jalsatro.chinahxmedia.com.assit.prefs.SettingPrefs;
import jalsatro.chinahxmedia.com.assit.rx.RxSubscriber;
import jalsatro.chinahxmedia.com.data.entity.ChartEntity;
import jalsatro.chinahxmedia.com.data.entity.Currency;
import jalsatro.chinahxmedia.com.data.entity.CurrencyMarketArray;
import jalsatro.chinahxmedia.com.data.entity.MinutesEntity;
import jalsatro.chinahxmedia.com.ui.contract.MarketContract;

import com.app.aop.utils.Logger;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class MarketPresenter extends MarketContract.Presenter {
    private Currency mCurrency;
    private String mId;


    @Override
    public void onAttached() {
        Bundle bundle = getArguments();
        // Without arguments, mCurrency and mId stay null, and later requests pass a null id.
        if (bundle != null) {
            mCurrency = bundle.getParcelable("currency");
            mId = String.valueOf(mCurrency.getId());
        }
    }

    @Override
    public void onPrepared() {

        reachChartDatas(true);
        reachPCurrencyMarket();

        getRxManager().on("market_update_speed_change", o -> startService());
    }


    public Currency getCurrency() {
        return mCurrency;
    }

    public void refresh() {
        // Passes true, so a manual refresh redraws the chart as well as the latest market row.
        reachChartDatas(true);
        reachPCurrencyMarket();
    }

    /**
     * 定时刷新数据，间隔单位为秒
     * <p>
     * 0：不刷新
     */
    private void startService() {
        int time = SettingPrefs.get(getContext()).getUpdateSpeed();
        // An interval of 0 only removes the current worker and starts nothing new.
        if (time == 0) {
            if (mService != null) {
                getRxManager().remove(mService);
            }
        } else {
            if (mService != null) {
                // The previous worker is removed first, so a speed change from 5 to 10 seconds
                // leaves one 10-second poll rather than two.
                getRxManager().remove(mService);
            }
            Scheduler.Worker worker = Schedulers.newThread().createWorker();
            // The initial delay equals the period, so with time = 5 the refreshes run at 5, 10, 15
            // seconds and so on after start, not at once.
            worker.schedulePeriodically(() -> reachChartDatas(false), time, time, TimeUnit.SECONDS);
            // The worker itself is kept, so removing it ends its thread as well as the refresh.
            mService = worker;
            getRxManager().add(mService);
        }
    }

    private void stopService() {
        if (mService != null) {
            // mService keeps its reference after removal; startService removes it again before
            // replacing it.
            getRxManager().remove(mService);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Polling restarts on every resume with the interval currently saved in settings.
        startService();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopService();
    }

    @Override
    public void reachPCurrencyMarket() {
        Logger.d("reachChartDatasmId", mId);
        getRxManager().add(
                mModel.getPCurrencyMarkets(mId).subscribe(new RxSubscriber<CurrencyMarketArray>() {
                    @Override
                    public void onSucceed(CurrencyMarketArray markets) {
                        mView.showCurrencyMarket(markets);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                        Logger.e(e.toString());
                    }
                })
        );
    }

    @Override
    public void reachChartDatas(boolean notify) {
        Logger.d("reachChartDatasmId", mId);
        getRxManager().add(
                mModel.getChartDatas(mId).subscribe(new RxSubscriber<ChartEntity>() {
                    @Override
                    public void onSucceed(ChartEntity chartEntity) {
                        // A response that is not successful is ignored without telling the view.
                        if (chartEntity.isSuc()) {
                            ArrayList<String[]> datas = chartEntity.getDatas().getData();
                            if (!datas.isEmpty()) {
                                // Only the last row of the data list is parsed into the market
                                // values shown, and an empty list skips this step.
                                mView.showPCurrencyMarket(DataParser.parseMarket(datas.get(datas.size() - 1)));
                            }
                            // Polling ticks pass false, so periodic refreshes update the market
                            // row but never redraw the chart.
                            if (notify) {
                                MinutesEntity minutesEntity = DataParser.parseMinutes(chartEntity);
                                // If parseMinutes returns null, the chart is left as it was.
                                if (minutesEntity != null) {
                                    mView.showChart(minutesEntity);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                        Logger.e(e.toString());
                    }
                })
        );
    }

    /**
     * The active polling worker; a Scheduler.Worker is a Subscription, so the RxManager can hold
     * and remove it.
     */
    private Subscription mService;
}
