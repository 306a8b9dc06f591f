/*
 * Supplies banners, notices, a live or video item and single news details from the service. Most
 * calls use RxHelper.wrap(…, true), while getMessageDetail uses the single-argument form. The
 * notices, live-or-video and detail calls reduce a list response to the list itself or to its
 * first element.
 */
package jalsatro.chinahxmedia.com.ui.model;

import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.data.RespArray;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.data.entity.NewsEntity;
import jalsatro.chinahxmedia.com.data.entity.OrdinaryArray;
import jalsatro.chinahxmedia.com.ui.contract.HomeContract;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Func1;

public class HomeModel implements HomeContract.Model {

    @Override
    public Observable<OrdinaryArray> getBanners() {
        return RxHelper.wrap(RxHelper.getService().getBanners(),true);
    }

    @Override
    public Observable<ArrayList<Hybridity>> getNotices() {
        // Same fixed getNotice argument and extraction as FindModel.getNotices; the flatMap runs
        // upstream of wrap.
        return RxHelper.wrap(RxHelper.getService().getNotice("72")
                .flatMap(new Func1<NewsEntity, Observable<ArrayList<Hybridity>>>() {
            @Override
            public Observable<ArrayList<Hybridity>> call(NewsEntity newsEntity) {
                ArrayList<Hybridity> hybridities = newsEntity.getList();
                return Observable.just(hybridities);
            }
        }),true);
    }

    @Override
    public Observable<Hybridity> getLiveOrVideo() {
        // Here flatMap comes after wrap, unlike getNotices, so it works on the wrapped RespArray
        // and emits its first element when ok() holds.
        return RxHelper.wrap(RxHelper.getService().getLiveOrVideo(), true)
                .flatMap(new Func1<RespArray<Hybridity>, Observable<Hybridity>>() {
                    @Override
                    public Observable<Hybridity> call(RespArray<Hybridity> hybridities) {
                        return hybridities.ok() ? Observable.just(hybridities.getList().get(0)) : null;
                    }
                });
    }

    @Override
    public Observable<Hybridity> getMessageDetail(String id) {
        // The flatMap is applied before wrap. getNews receives fixed numeric arguments, the id and
        // null, and the first list element of an ok() response is emitted.
        return RxHelper.wrap(RxHelper.getService().getNews(1,10,id,null)
                .flatMap(new Func1<NewsEntity, Observable<Hybridity>>() {
                    @Override
                    public Observable<Hybridity> call(NewsEntity newsEntity) {
                        return newsEntity != null && newsEntity.ok() ?
                                Observable.just(newsEntity.getList().get(0)) : null;
                    }
                }));
    }
}
