/*
 * Binds a ranking screen like RankContract but with no price list; instead getRankingData takes
 * sort and orderBy strings, so the caller picks the ordering. Each other reach action pairs with a
 * Model getter and a View show method of matching name. Banners and full data come as
 * RankingDataEntity, the lists as RankingArray.
 */
package jalsatro.chinahxmedia.com.ui.contract;

import jalsatro.chinahxmedia.com.base.BaseModel;
import jalsatro.chinahxmedia.com.base.BasePresenter;
import jalsatro.chinahxmedia.com.base.BaseView;
import jalsatro.chinahxmedia.com.data.entity.RankingArray;
import jalsatro.chinahxmedia.com.data.entity.RankingDataEntity;

import retrofit2.http.Query;

import rx.Observable;

public interface RankingContract {

    interface Model extends BaseModel {

        Observable<RankingDataEntity> getRankingBanners();

        Observable<RankingArray> getOverallRankingData();

        Observable<RankingArray> getValueRankingData();

        Observable<RankingDataEntity> getRankingDatas();

        Observable<RankingArray> getRankingData(@Query("sort") String sort, @Query("orderby") String orderBy);
    }

    interface View extends BaseView {

        void showBannersNoNetwork();

        void showRankingBanners(RankingDataEntity data);

        void showOverallRankingData(RankingArray rankings);

        void showValueRankingData(RankingArray rankings);

        void showNetworkTimeout();

        void showRankingDatas(RankingDataEntity data);

        /**
         * Receives the list for whichever sort and orderBy were requested.
         */
        void showRankingData(RankingArray rankings);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void reachRankingBanners();

        public abstract void reachOverallRankingData();

        public abstract void reachValueRankingData();

        public abstract void reachRankingDatas();

        public abstract void reachRankingData(String sort, String orderBy);
    }
}
