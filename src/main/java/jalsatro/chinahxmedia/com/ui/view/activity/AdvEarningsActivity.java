/*
 * Shows an earnings line chart above a list of article titles, both filled from network calls when
 * the activity binds. onBind first colours the status bar and lines the unit label up with the
 * chart's left axis. It then starts one Rx request for the chart data and gives the list a
 * repository and a row delegate before calling fetch. Tapping a list row opens InfoDetailActivity
 * with that row's item, and the back arrow closes the screen.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.DataParser;
import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.assit.rx.RxSubscriber;
import jalsatro.chinahxmedia.com.base.BaseSimpleActivity;
import jalsatro.chinahxmedia.com.data.Repository;
import jalsatro.chinahxmedia.com.data.entity.AdvEarningsArray;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.data.entity.NewsEntity;
import jalsatro.chinahxmedia.com.view.TRecyclerView;
import jalsatro.chinahxmedia.com.view.chart.EarningsLineChart;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynovia.app.StatusBarCompat;
import com.cynovia.utils.DisplayUtils;
import com.cynovia.view.recyclerview.RecyclerViewHolder;
import com.cynovia.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.cynovia.view.recyclerview.adapter.ItemViewDelegate;

import rx.Observable;

/**
 * 广告收益界面
 */

public class AdvEarningsActivity extends BaseSimpleActivity {

    @BindView(R.id.adv_earnings_chart)                    EarningsLineChart  chart;
    @BindView(R.id.adv_earnings_analyze)                  TRecyclerView  earnings_analyze;
    @BindView(R.id.adv_earnings_unit)                     TextView       earnings_unit;

    @Override
    public int layoutResID() {
        return R.layout.activity_adv_earnings;
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.back_arrow)
    public void onClick(){
        finish();
    }

    @Override
    public void onBind(Bundle savedInstanceState) {
        StatusBarCompat.setColorNoTranslucent(this, ContextCompat.getColor(this, R.color.colorPrimary));
        // The left padding equals the left axis X offset, so the unit label starts where the axis
        // labels start. The top padding is 5dp converted to pixels for the screen density, e.g.
        // 10px at a density of 2.
        earnings_unit.setPadding((int) chart.getAxisLeft().getXOffset(), (int) DisplayUtils.dp2px(this, 5), 0, 0);
        // RxHelper wraps the earnings request, and its subscription is registered with the
        // activity's Rx manager. Only the success callback is handled here.
        getRxManager().add(RxHelper.<AdvEarningsArray>wrap(RxHelper.getService().getAdvEarnings())
                .subscribe(new RxSubscriber<AdvEarningsArray>() {
                    @Override
                    public void onSucceed(AdvEarningsArray data) {
                        // An empty result leaves the chart without data instead of passing an
                        // empty set to the parser.
                        if (!data.isEmpty()){
                            chart.setChartData(DataParser.parseEarnings(data));
                            // Comes after setChartData and limits the visible window to 5 x units,
                            // so with 12 points the rest are reached by scrolling.
                            chart.setVisibleXRangeMaximum(5f);
                        }
                    }
                }));

        // The layout manager, data source, row delegate, loading background and click handler are
        // all configured before fetch() starts loading.
        earnings_analyze.setLinearManager()
                        .setRepository(new AdvAnalyzeRepository())
                        .addItemView(new AdvAnalyzeItemDelegate())
                        .setLoadingViewBackground(Color.WHITE)
                        .setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<Hybridity>() {
                            @Override
                            public void onItemClick(RecyclerViewHolder viewHolder, Hybridity item, int position) {
                                startActivity(new Intent(AdvEarningsActivity.this, InfoDetailActivity.class)
                                        .putExtra("hybridity", item));
                            }
                        }).fetch();

    }

    /**
     * Renders each row with the simple text layout and shows only the item's title.
     */
    final static class AdvAnalyzeItemDelegate extends ItemViewDelegate<Hybridity>{
        @Override
        public int layoutResID() {
            return R.layout.item_simple_text;
        }

        @Override
        public void convert(RecyclerViewHolder holder, Hybridity item, int position) {
            holder.setText(R.id.item_earnings_analyze, item.getTitle());
        }
    }

    final static class AdvAnalyzeRepository extends Repository<NewsEntity> {

        /**
         * Every page index produces the same request: page 1 with 10 items, the fixed argument
         * "101" and null as the last argument.
         */
        @Override
        public Observable<NewsEntity> getPageAt(int pageIndex) {
            return RxHelper.<NewsEntity>wrap(RxHelper.getService().getNews(1, 10, "101", null));
        }
    }



}
