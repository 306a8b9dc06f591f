/*
 * Supplies news subjects, notices and bottom news from the service, and wraps each with
 * RxHelper.wrap(…, true). Only the notices are reshaped before wrapping.
 */
package jalsatro.chinahxmedia.com.ui.model;

import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.data.entity.NewsEntity;
import jalsatro.chinahxmedia.com.data.entity.NewsSubjectArray;
import jalsatro.chinahxmedia.com.ui.contract.FindContract;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Func1;

public class FindModel implements FindContract.Model {
    @Override
    public Observable<NewsSubjectArray> getNewsSubjects() {
        return RxHelper.wrap(RxHelper.getService().getNewsSubjects(),true);
    }

    @Override
    public Observable<ArrayList<Hybridity>> getNotices() {
        // getNotice gets the same fixed argument as HomeModel.getNotices. The flatMap is applied
        // before wrap, so wrap sees the extracted list.
        return RxHelper.wrap(RxHelper.getService().getNotice("72")
                .flatMap(new Func1<NewsEntity, Observable<ArrayList<Hybridity>>>() {
                    @Override
                    public Observable<ArrayList<Hybridity>> call(NewsEntity newsEntity) {
                        // Only the list is kept, and it is emitted as one item rather than element
                        // by element.
                        ArrayList<Hybridity> hybridities = newsEntity.getList();
                        return Observable.just(hybridities);
                    }
                }),true);
    }

    @Override
    public Observable<NewsEntity> getFindBottomNews() {
        return RxHelper.wrap(RxHelper.getService().getFindBottomNews(),true);
    }
}
