/*
 * Requests news subjects from the model as soon as the presenter is prepared, and hands a
 * non-empty result to the view.
 */
package jalsatro.chinahxmedia.com.ui.presenter;

import jalsatro.chinahxmedia.com.assit.rx.RxSubscriber;
import jalsatro.chinahxmedia.com.data.entity.NewsSubjectArray;
import jalsatro.chinahxmedia.com.ui.contract.InfoContract;

public class InfoPresenter extends InfoContract.Presenter {

    @Override
    public void onPrepared() {
        super.onPrepared();
        reachNewsSubjects();
    }

    @Override
    public void reachNewsSubjects() {
        getRxManager().add(mModel.getNewsSubjects().subscribe(new RxSubscriber<NewsSubjectArray>() {
            @Override
            public void onSucceed(NewsSubjectArray newsSubjectEntity) {
                // An empty result leaves the view untouched, so any news already shown stays.
                if (!newsSubjectEntity.isEmpty()) {
                    mView.showNews(newsSubjectEntity);
                }
            }
        }));
    }
}
