/*
 * Offers the same data, banner, overall and value ranking queries as RankModel. It adds
 * getRankingData, which takes a sort and an order value to choose the listing. Every call passes
 * the service stream through RxHelper.wrap with the flag true, and the class keeps no state of its
 * own.
 */
package jalsatro.chinahxmedia.com.ui.model;

import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.data.entity.RankingArray;
import jalsatro.chinahxmedia.com.data.entity.RankingDataEntity;
import jalsatro.chinahxmedia.com.ui.contract.RankingContract;

import rx.Observable;

public class RankingModel implements RankingContract.Model {

    /**
     * Each method returns the wrapped stream without mapping, so values and errors reach the
     * caller just as RxHelper.wrap produces them.
     */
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
    public Observable<RankingArray> getRankingData(String sort, String orderBy) {
        // The sort and order values go to the service unchanged; nothing here checks them.
        return RxHelper.wrap(RxHelper.getService().getRankingData(sort, orderBy), true);
    }
}
