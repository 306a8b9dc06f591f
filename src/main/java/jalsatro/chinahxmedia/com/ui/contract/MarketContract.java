/*
 * Joins the market screen's Model, which returns RxJava Observables, to its View's show methods,
 * and types the Presenter by BasePresenter to both, so its two actions can reach either side.
 */
package jalsatro.chinahxmedia.com.ui.contract;

import jalsatro.chinahxmedia.com.base.BaseModel;
import jalsatro.chinahxmedia.com.base.BasePresenter;
import jalsatro.chinahxmedia.com.base.BaseView;
import jalsatro.chinahxmedia.com.data.entity.ChartEntity;
import jalsatro.chinahxmedia.com.data.entity.CurrencyMarketArray;
import jalsatro.chinahxmedia.com.data.entity.MinutesEntity;

import rx.Observable;

public interface MarketContract {

    interface Model extends BaseModel {

        /**
         * Emits one chart result per subscription; the currency id is passed through unchanged.
         */
        Observable<ChartEntity> getChartDatas(String currencyId);

        Observable<CurrencyMarketArray> getPCurrencyMarkets(String ids);

        Observable<String> getKanKong(String id);

        Observable<String> getKanDuo(String id);
    }

    interface View extends BaseView {

        void showCurrencyMarket(CurrencyMarketArray currencies);

        /**
         * showChart takes a MinutesEntity rather than the ChartEntity that getChartDatas emits.
         */
        void showChart(MinutesEntity minutes);

        /**
         * Receives one CurrencyMarketArray.CurrencyMarket item, while getPCurrencyMarkets emits
         * the whole array.
         */
        void showPCurrencyMarket(CurrencyMarketArray.CurrencyMarket data);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void reachChartDatas(boolean pullToRefresh);

        public abstract void reachPCurrencyMarket();
    }
}
