/*
 * Supplies market data for one product id. The market list and chart data come straight from the
 * service. getKanKong and getKanDuo each build a one-line text from a news query; they differ only
 * in the category string sent to getNews and in their fixed fallback sentence. Both request page 1
 * with 10 items and emit the first item's title when the response is ok.
 */
package jalsatro.chinahxmedia.com.ui.model;

import jalsatro.chinahxmedia.com.assit.DataVessel;
import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.data.entity.ChartEntity;
import jalsatro.chinahxmedia.com.data.entity.CurrencyMarketArray;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.data.entity.NewsEntity;
import jalsatro.chinahxmedia.com.ui.contract.MarketContract;

import rx.Observable;
import rx.functions.Func1;

public class MarketModel implements MarketContract.Model {

    @Override
    public Observable<CurrencyMarketArray> getPCurrencyMarkets(String pid) {
        return RxHelper.wrap(RxHelper.getService().getCurrencyMarkets(pid));
    }

    @Override
    public Observable<ChartEntity> getChartDatas(String pid) {
        // The time argument comes from the shared DataVessel at index 0 rather than from a
        // parameter, so the chart follows whatever that store holds when this is called.
        return RxHelper.wrap(RxHelper.getService().getChartData(pid, DataVessel.get().getTimeValue(0)), true);
    }

    @Override
    public Observable<String> getKanKong(String id) {
        return RxHelper.wrap(RxHelper.getService().getNews(1, 10, id, "看空")).flatMap(new Func1<NewsEntity, Observable<String>>() {
            @Override
            public Observable<String> call(NewsEntity newsEntity) {
                if (newsEntity.ok()) {
                    // Assumes an ok response has a non-empty list; an empty list throws
                    // IndexOutOfBoundsException.
                    Hybridity first = newsEntity.getList().get(0);
                    return Observable.just(first.getTitle());
                } else {
                    return Observable.just("虽然在技术上面临调整压力，但是基本面和政策面向好预期不变，值得持有。");
                }
            }
        });
    }

    @Override
    public Observable<String> getKanDuo(String id) {
        return RxHelper.wrap(RxHelper.getService().getNews(1, 10, id, "看多")).flatMap(new Func1<NewsEntity, Observable<String>>() {
            @Override
            public Observable<String> call(NewsEntity newsEntity) {
                if (newsEntity.ok()) {
                    // Same first-item rule as getKanKong: an ok response with an empty list fails
                    // at this get.
                    Hybridity first = newsEntity.getList().get(0);
                    return Observable.just(first.getTitle());
                } else {
                    return Observable.just("一名资深投资者向记者表示，由于短期涨幅过快，春节现金需求大，因此调整以属必然，过度乐观的投资者一旦参与杠杆交易肯定有爆仓风险");
                }
            }
        });
    }
}
