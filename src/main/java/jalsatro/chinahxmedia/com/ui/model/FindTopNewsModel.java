/*
 * Fetches the top news as a NewsEntity from getFindTopNews and returns it unchanged through
 * RxHelper.wrap(…, true).
 */
package jalsatro.chinahxmedia.com.ui.model;

import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.data.entity.NewsEntity;
import jalsatro.chinahxmedia.com.ui.contract.FindTopNewsContract;

import rx.Observable;

public class FindTopNewsModel implements FindTopNewsContract.Model {
    @Override
    public Observable<NewsEntity> getFindTopNews() {
        return RxHelper.wrap(RxHelper.getService().getFindTopNews(),true);
    }
}
