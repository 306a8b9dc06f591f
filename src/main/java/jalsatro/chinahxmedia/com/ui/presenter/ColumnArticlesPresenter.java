/*
 * Loads the articles of one column author by numeric id and passes a non-null result to the view,
 * or shows the no-network state on failure.
 */
package jalsatro.chinahxmedia.com.ui.presenter;

import jalsatro.chinahxmedia.com.assit.rx.RxSubscriber;
import jalsatro.chinahxmedia.com.data.entity.ExpertArticlesEntity;
import jalsatro.chinahxmedia.com.ui.contract.ColumnArticlesContract;

/**
 * 专栏文章列表页
 */
public class ColumnArticlesPresenter extends ColumnArticlesContract.Presenter
{
	@Override
	public void reachColumnAuthorArticles(int id)
	{
		// The id goes to the model unchanged; no range check is made here.
		getRxManager().add(mModel.getColumnAuthorArticles(id).subscribe(new RxSubscriber<ExpertArticlesEntity>()
		{
			@Override
			public void onSucceed(ExpertArticlesEntity articlesEntity) {
				if (articlesEntity != null)
					mView.showColumnAuthorArticles(articlesEntity);
			}

			@Override
			public void onFailed(Throwable e) {
				mView.showNoNetwork();
				super.onFailed(e);
			}
		}));
	}
}
