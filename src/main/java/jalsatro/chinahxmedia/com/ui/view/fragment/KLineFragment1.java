/*
 * Fetches chart data for the currency id and chart type held in its arguments and draws the parsed
 * K-lines on the bound chart view. Unlike KLineFragment, it calls getChartData with only the two
 * ids, shows no progress dialog and overrides only the success callback.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.os.Bundle;
import android.view.View;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.DataParser;
import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.assit.rx.RxSubscriber;
import jalsatro.chinahxmedia.com.base.BaseFragment;
import jalsatro.chinahxmedia.com.data.entity.ChartEntity;
import jalsatro.chinahxmedia.com.data.entity.KLineEntity;
import jalsatro.chinahxmedia.com.view.chart.MarketKLineChart;

import butterknife.BindView;

public class KLineFragment1 extends BaseFragment {

    @BindView(R.id.market_kline)
    MarketKLineChart klineChart;
    /**
     * Stores both ids under "currency_id" and "chart_type", the same keys onBind reads back.
     */
    public static KLineFragment1 newInstance(String currency_id, String chart_type) {
        KLineFragment1 fragment = new KLineFragment1();
        Bundle bundle = new Bundle();
        bundle.putString("currency_id",currency_id);
        bundle.putString("chart_type",chart_type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int layoutResID() {
        return R.layout.fragment_kline;
    }

    @Override
    public void onBind(View contentView, Bundle savedInstanceState) {
        String currency_id = getArguments().getString("currency_id");
        String chart_type = getArguments().getString("chart_type");
        getRxManager().add(RxHelper.wrap(RxHelper.getService().getChartData(currency_id,chart_type), true).subscribe(new RxSubscriber<ChartEntity>() {
            @Override
            public void onSucceed(ChartEntity chartEntity) {
                KLineEntity kLineEntity = DataParser.parseKLines(chartEntity);
                // When DataParser returns null the chart is not touched, so earlier data stays
                // visible.
                if (kLineEntity != null){
                    klineChart.setChartData(kLineEntity);
                }
            }
        }));

    }
}
