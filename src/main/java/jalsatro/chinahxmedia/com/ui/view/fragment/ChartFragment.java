/*
 * Shows a minute-level market line chart for one currency and opens KLineActivity when the chart
 * is tapped. The currency id and name come in through the arguments. onBind requests the first
 * page from a ChartDatasRepository keyed by that id and by the first time value in DataVessel. The
 * response is parsed into a MinutesEntity, which is drawn only when parsing yields a result.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.DataParser;
import jalsatro.chinahxmedia.com.assit.DataVessel;
import jalsatro.chinahxmedia.com.assit.rx.RxSubscriber;
import jalsatro.chinahxmedia.com.base.BaseFragment;
import jalsatro.chinahxmedia.com.data.entity.ChartEntity;
import jalsatro.chinahxmedia.com.data.entity.MinutesEntity;
import jalsatro.chinahxmedia.com.data.repository.ChartDatasRepository;
import jalsatro.chinahxmedia.com.ui.view.activity.KLineActivity;
import jalsatro.chinahxmedia.com.view.chart.MarketLineChart;

import butterknife.BindView;

public class ChartFragment extends BaseFragment {
    @BindView(R.id.home_chart)
    MarketLineChart chart;
    private String mId;
    private String mName;

    /**
     * Use this factory: onCreate reads both values from the arguments.
     */
    public static ChartFragment newInstance(String id, String name) {
        ChartFragment fragment = new ChartFragment();
        Bundle args = new Bundle();
        args.putString("currency_id", id);
        args.putString("currency_name", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mId = getArguments().getString("currency_id");
        mName = getArguments().getString("currency_name");
    }

    @Override
    public int layoutResID() {
        return R.layout.layout_home_chart;
    }

    @Override
    public void onBind(View contentView, Bundle savedInstanceState) {
        setChartData();

        // The id goes under the key "id" and the name under "currency_name" for KLineActivity.
        chart.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), KLineActivity.class);
            intent.putExtra("id", mId);
            intent.putExtra("currency_name", mName);
            startActivity(intent);
        });
    }


    private void setChartData() {
        ChartDatasRepository datasRepository = new ChartDatasRepository();
        datasRepository.put("currency_id", mId);
        // Index 0 selects the first time value DataVessel holds, and it is sent as chart_type.
        datasRepository.put("chart_type", DataVessel.get().getTimeValue(0));
        getRxManager().add(datasRepository.getPageAt(0)
                .subscribe(new RxSubscriber<ChartEntity>() {
                    @Override
                    public void onSucceed(ChartEntity entity) {
                        MinutesEntity data = DataParser.parseMinutes(entity);
                        // A null parse result leaves the chart without new data.
                        if (data != null) {
                            chart.setChartData(data);
                        }
                    }
                }));
    }


}
