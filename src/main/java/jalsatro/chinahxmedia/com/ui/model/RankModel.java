/*
 * Exposes five ranking queries, each a no-argument service call whose stream goes through
 * RxHelper.wrap with the flag true. Two return RankingDataEntity, for ranking data and banners.
 * Three return RankingArray, for the overall, value and price rankings. The class keeps no state,
 * so the calls do not depend on one another or on their order.
 */
package jalsatro.chinahxmedia.com.ui.model;

import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.data.entity.RankingArray;
import jalsatro.chinahxmedia.com.data.entity.RankingDataEntity;
import jalsatro.chinahxmedia.com.ui.contract.RankContract;

import rx.Observable;

public class RankModel implements RankContract.Model {

    @Override
    public Observable<RankingDataEntity> getRankingDatas() {
        return RxHelper.wrap(RxHelper.getService().getRankingDatas(), true);
    }

    @Override
    public Observable<RankingDataEntity> getRankingBanners() {
        return RxHelper.wrap(RxHelper.getService().getRankingBanners(), true);
    }

    @Override
    public Observable<RankingArray> getOverallRankingData() {
        return RxHelper.wrap(RxHelper.getService().getOverallRankingData(), true);
    }

    @Override
    public Observable<RankingArray> getValueRankingData() {
        return RxHelper.wrap(RxHelper.getService().getValueRankingData(), true);
    }

    @Override
    public Observable<RankingArray> getPriceRankingData() {
        return RxHelper.wrap(RxHelper.getService().getPriceRankingData(), true);
    }
}
