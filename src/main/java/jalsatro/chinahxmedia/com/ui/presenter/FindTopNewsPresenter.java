/*
 * Loads the top news list for the discovery screen. A non-empty list goes to the view, and an
 * empty or missing list shows the no-more state. A failed request shows the no-network state
 * before the base failure handling runs.
 */
package jalsatro.chinahxmedia.com.ui.presenter;

import jalsatro.chinahxmedia.com.assit.rx.RxSubscriber;
import jalsatro.chinahxmedia.com.data.entity.NewsEntity;
import jalsatro.chinahxmedia.com.ui.contract.FindTopNewsContract;

public class FindTopNewsPresenter extends FindTopNewsContract.Presenter {
    @Override
    public void reachFindTopNews() {
        getRxManager().add(mModel.getFindTopNews().subscribe(new RxSubscriber<NewsEntity>() {
            @Override
            public void onSucceed(NewsEntity newsEntity) {
                if (newsEntity.getList() != null && newsEntity.getList().size() > 0) {
                    mView.showFindTopNews(newsEntity);
                } else {
                    mView.showNoMore();
                }
            }

            @Override
            public void onFailed(Throwable e) {
                mView.showNoNet();
                super.onFailed(e);
            }
        }));
    }
}
