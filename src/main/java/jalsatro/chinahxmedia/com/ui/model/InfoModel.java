/*
 * Fetches news subjects exactly like FindModel.getNewsSubjects: the same service call, wrapped
 * with RxHelper.wrap(…, true) and returned without changes.
 */
package jalsatro.chinahxmedia.com.ui.model;

import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.data.entity.NewsSubjectArray;
import jalsatro.chinahxmedia.com.ui.contract.InfoContract;

import rx.Observable;

public class InfoModel implements InfoContract.Model {
    @Override
    public Observable<NewsSubjectArray> getNewsSubjects() {
        return RxHelper.wrap(RxHelper.getService().getNewsSubjects(),true);
    }
}
