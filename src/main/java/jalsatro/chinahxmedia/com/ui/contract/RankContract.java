/*
 * Binds a ranking screen: each of the five reach actions pairs with a Model getter and a View show
 * method, for banners, overall, price, value and full ranking data. Banners and full data arrive
 * as RankingDataEntity, and the three single lists as RankingArray. showBannersNoNetwork and
 * showNetworkTimeout have no Model counterpart.
 */
package jalsatro.chinahxmedia.com.ui.contract;

import jalsatro.chinahxmedia.com.base.BaseModel;
import jalsatro.chinahxmedia.com.base.BasePresenter;
import jalsatro.chinahxmedia.com.base.BaseView;
import jalsatro.chinahxmedia.com.data.entity.RankingArray;
import jalsatro.chinahxmedia.com.data.entity.RankingDataEntity;

import rx.Observable;

public interface RankContract {

    interface Model extends BaseModel {
        Observable<RankingDataEntity> getRankingBanners();

        Observable<RankingArray> getOverallRankingData();

        Observable<RankingArray> getPriceRankingData();

        Observable<RankingArray> getValueRankingData();

        Observable<RankingDataEntity> getRankingDatas();
    }

    interface View extends BaseView {
        void showBannersNoNetwork();

        void showRankingBanners(RankingDataEntity data);

        void showOverallRankingData(RankingArray rankings);

        void showPriceRankingData(RankingArray rankings);

        void showValueRankingData(RankingArray rankings);

        /**
         * Not tied to any one list, unlike showBannersNoNetwork, which covers banners only.
         */
        void showNetworkTimeout();

        void showRankingDatas(RankingDataEntity data);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void reachRankingBanners();

        public abstract void reachOverallRankingData();

        public abstract void reachPriceRankingData();

        public abstract void reachValueRankingData();

        public abstract void reachRankingDatas();
    }
}
