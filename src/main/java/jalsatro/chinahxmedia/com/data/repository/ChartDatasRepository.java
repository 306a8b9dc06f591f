/*
 * Requests chart data for the currency_id and chart_type values in the inherited param. The page
 * argument is ignored, so every page issues the same request.
 */
package jalsatro.chinahxmedia.com.data.repository;

import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.data.Repository;
import jalsatro.chinahxmedia.com.data.entity.ChartEntity;

import rx.Observable;

public class ChartDatasRepository extends Repository<ChartEntity> {

    @Override
    public Observable<ChartEntity> getPageAt(int page) {
        return RxHelper.wrap(RxHelper.getService()
                .getChartData(param.get("currency_id"), param.get("chart_type")), true);
    }

}
