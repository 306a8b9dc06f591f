/*
 * Forwards banner and news-page requests to the service, each wrapped by RxHelper.wrap with true
 * and no further transformation.
 */
package jalsatro.chinahxmedia.com.ui.model;

import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.data.entity.NewsEntity;
import jalsatro.chinahxmedia.com.data.entity.OrdinaryArray;
import jalsatro.chinahxmedia.com.ui.contract.NewsContract;

import rx.Observable;

public class NewsModel implements NewsContract.Model {

    @Override
    public Observable<OrdinaryArray> getBanners() {
        return RxHelper.wrap(RxHelper.getService().getBanners(), true);
    }

    @Override
    public Observable<NewsEntity> getNews(int index, int quick) {
        // index and quick pass through unchanged. This two-argument getNews differs from the
        // four-argument category query used in MarketModel.
        return RxHelper.wrap(RxHelper.getService().getNews(index, quick), true);
    }

}
