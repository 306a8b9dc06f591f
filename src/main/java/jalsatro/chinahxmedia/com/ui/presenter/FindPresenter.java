/*
 * Feeds the discovery screen from three model requests. onPrepared starts the news subjects and
 * notices requests together, while the bottom news list loads only when reachFindBottomNews is
 * called. Each result reaches the view only when it is non-empty, and only the notices request
 * ends the refresh indicator.
 */
package jalsatro.chinahxmedia.com.ui.presenter;

import jalsatro.chinahxmedia.com.assit.rx.RxSubscriber;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.data.entity.NewsEntity;
import jalsatro.chinahxmedia.com.data.entity.NewsSubjectArray;
import jalsatro.chinahxmedia.com.ui.contract.FindContract;

import java.util.ArrayList;

public class FindPresenter extends FindContract.Presenter
{
    @Override
    public void onPrepared() {
        super.onPrepared();
        reachNewsSubjects();
        reachNotices();
    }

    @Override
    public void reachNewsSubjects() {
        getRxManager().add(mModel.getNewsSubjects().subscribe(new RxSubscriber<NewsSubjectArray>() {
            @Override
            public void onSucceed(NewsSubjectArray newsSubjectEntity) {
                if (!newsSubjectEntity.isEmpty())
                    mView.showNews(newsSubjectEntity);
            }
        }));
    }

    @Override
    public void reachNotices() {
        getRxManager().add(mModel.getNotices().subscribe(new RxSubscriber<ArrayList<Hybridity>>() {
            @Override
            public void onSucceed(ArrayList<Hybridity> hybridities) {
                // The notices list is null-checked here, unlike the news subjects array.
                if (hybridities != null && !hybridities.isEmpty())
                    mView.showNotices(hybridities);
            }

            @Override
            public void onFinal() {
                // Refresh ends when the notices subscriber's onFinal hook runs, no matter when the
                // news subjects arrive.
                mView.finishRefresh();
            }
        }));
    }

    @Override
    public void reachFindBottomNews() {
        getRxManager().add(mModel.getFindBottomNews().subscribe(new RxSubscriber<NewsEntity>() {
            @Override
            public void onSucceed(NewsEntity newsEntity) {
                // An empty or missing list is reported as no more data rather than as an error.
                if (newsEntity.getList() != null && newsEntity.getList().size() > 0) {
                    mView.showFindBottomNews(newsEntity);
                } else {
                    mView.showNoMore();
                }
            }

            @Override
            public void onFailed(Throwable e) {
                // A failure shows the no-network view before the base failure handling runs.
                mView.showNoNet();
                super.onFailed(e);
            }
        }));
    }
}
