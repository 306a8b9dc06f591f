/*
 * Loads chart data for the currency id and chart type passed as arguments and draws it as K-lines,
 * with a spinner dialog shown while the request runs. newInstance stores both ids in the argument
 * bundle. onBind reads them back, opens the dialog and subscribes to the service call through
 * RxHelper. Success and failure both close the dialog. Only success parses the response, and it
 * hands the result to the chart only when parsing returns one.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import jalsatro.chinahxmedia.com.App;
import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.DataParser;
import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.assit.rx.RxSubscriber;
import jalsatro.chinahxmedia.com.base.BaseFragment;
import jalsatro.chinahxmedia.com.data.entity.ChartEntity;
import jalsatro.chinahxmedia.com.data.entity.KLineEntity;
import jalsatro.chinahxmedia.com.view.chart.MarketKLineChart;

import butterknife.BindView;

import com.xyzlf.share.library.util.ToastUtil;

public class KLineFragment extends BaseFragment {

    @BindView(R.id.market_kline)
    MarketKLineChart klineChart;
    /**
     * Each showDialog call creates a new dialog, so dismissDialog must only run after showDialog
     * has set this field.
     */
    private ProgressDialog dialog;

    /**
     * The ids go into the argument bundle rather than fields so that onBind can read them back
     * with getArguments under the same keys.
     */
    public static KLineFragment newInstance(String currency_id, String chart_type) {
        KLineFragment fragment = new KLineFragment();
        Bundle bundle = new Bundle();
        bundle.putString("currency_id",currency_id);
        bundle.putString("chart_type",chart_type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int layoutResID() {
        return R.layout.fragment_kline;
    }

    @Override
    public void onBind(View contentView, Bundle savedInstanceState) {
        showDialog();
        String currency_id = getArguments().getString("currency_id");
        String chart_type = getArguments().getString("chart_type");
        // The third argument "1" is passed to getChartDatas unchanged, and the subscription is
        // added to the fragment's RxManager.
        getRxManager().add(RxHelper.wrap(RxHelper.getService().getChartDatas(currency_id, chart_type, "1"), true).subscribe(new RxSubscriber<ChartEntity>() {
            @Override
            public void onSucceed(ChartEntity chartEntity) {
                dismissDialog();
                KLineEntity kLineEntity = DataParser.parseKLines(chartEntity);
                // A null parse result leaves the chart showing whatever it held before.
                if (kLineEntity != null) {
                    klineChart.setChartData(kLineEntity);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                // The dialog is dismissed before the toast so the spinner does not stay over the
                // failure message.
                dismissDialog();
                ToastUtil.showToast(App.getAppContext(), "网络慢,请稍后再试", true);
            }
        }));

    }

    /**
     * 显示dialog
     */
    private void showDialog() {
        dialog = new ProgressDialog(getContext());
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);//设置风格为圆形进度条
        dialog.setMessage("正在加载数据......");
        // Touching outside closes the spinner, but nothing cancels the request, so the callbacks
        // still run.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void dismissDialog() {
        dialog.dismiss();
    }

}
