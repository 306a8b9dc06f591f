/*
 * Fetches ranking data sets from the model and forwards each non-null result to the matching view
 * method. Every request is added to the RxManager, so no subscription handle is dropped. Failures
 * switch the view to a no-network or timeout state before the base RxSubscriber handling runs.
 * reachRankingData takes a sort key and an order, so one method can load any ordering and always
 * delivers it to showRankingData. No state is shared between calls.
 */
package jalsatro.chinahxmedia.com.ui.presenter;

import jalsatro.chinahxmedia.com.assit.rx.RxSubscriber;
import jalsatro.chinahxmedia.com.data.entity.RankingArray;
import jalsatro.chinahxmedia.com.data.entity.RankingDataEntity;
import jalsatro.chinahxmedia.com.ui.contract.RankingContract;

public class RankingPresenter extends RankingContract.Presenter {

    @Override
    public void reachRankingDatas() {
        getRxManager().add(
                mModel.getRankingDatas()
                        .subscribe(new RxSubscriber<RankingDataEntity>() {
                            @Override
                            public void onSucceed(RankingDataEntity banners) {
                                // A null entity is skipped, so the view keeps its previous
                                // content.
                                if(banners!=null){
                                    mView.showRankingDatas(banners);
                                }
                            }

                            @Override
                            public void onFailed(Throwable e) {
                                // Only this loader uses the no-network state. The list loaders use
                                // the timeout state instead.
                                mView.showBannersNoNetwork();
                                super.onFailed(e);
                            }
                        })
        );
    }

    @Override
    public void reachRankingBanners() {
        getRxManager().add(
                mModel.getRankingBanners()
                        .subscribe(new RxSubscriber<RankingDataEntity>() {
                            @Override
                            public void onSucceed(RankingDataEntity banners) {
                                if(banners!=null){
                                    mView.showRankingBanners(banners);
                                }
                            }
                        })
        );
    }


    @Override
    public void reachOverallRankingData() {
        getRxManager().add(
                mModel.getOverallRankingData()
                        .subscribe(new RxSubscriber<RankingArray>() {
                            @Override
                            public void onSucceed(RankingArray rankingArray) {
                                // A null array is ignored rather than shown as an empty list.
                                if(rankingArray!=null){
                                    mView.showOverallRankingData(rankingArray);
                                }
                            }

                            @Override
                            public void onFailed(Throwable e) {
                                // The view is told about the timeout before the base class handles
                                // the error.
                                mView.showNetworkTimeout();
                                super.onFailed(e);
                            }
                        })
        );
    }

    @Override
    public void reachValueRankingData() {
        getRxManager().add(
                mModel.getValueRankingData()
                        .subscribe(new RxSubscriber<RankingArray>() {
                            @Override
                            public void onSucceed(RankingArray rankingArray) {
                                // The value list uses the same null check and failure path as the
                                // overall list.
                                if(rankingArray!=null){
                                    mView.showValueRankingData(rankingArray);
                                }
                            }

                            @Override
                            public void onFailed(Throwable e) {
                                mView.showNetworkTimeout();
                                super.onFailed(e);
                            }
                        })
        );

    }

    @Override
    public void reachRankingData(String sort,String orderBy) {
        getRxManager().add(
                mModel.getRankingData(sort,orderBy)
                        .subscribe(new RxSubscriber<RankingArray>() {
                            @Override
                            public void onSucceed(RankingArray rankingArray) {
                                if(rankingArray!=null){
                                    // Every sort and order combination goes to the same view
                                    // method, so the view cannot tell which ordering a result came
                                    // from.
                                    mView.showRankingData(rankingArray);
                                }
                            }

                            @Override
                            public void onFailed(Throwable e) {
                                // A failure for any sort or order combination produces the same
                                // timeout state.
                                mView.showNetworkTimeout();
                                super.onFailed(e);
                            }
                        })
        );

    }
}
