/*
 * Loads the live channel list from the model and passes a non-null result to the view. The list is
 * typed as an expert-articles entity. A failed request switches the view to its no-network state.
 */
package jalsatro.chinahxmedia.com.ui.presenter;

import jalsatro.chinahxmedia.com.assit.rx.RxSubscriber;
import jalsatro.chinahxmedia.com.data.entity.ExpertArticlesEntity;
import jalsatro.chinahxmedia.com.ui.contract.CollegeLiveContract;

public class CollegeLivePresenter extends CollegeLiveContract.Presenter
{
	@Override
	public void reachLiveChannel() {
		getRxManager().add(mModel.getLiveChannel().subscribe(new RxSubscriber<ExpertArticlesEntity>() {
			@Override
			public void onSucceed(ExpertArticlesEntity liveEntity) {
				if (liveEntity != null)
					mView.showLiveChannel(liveEntity);
			}

			@Override
			public void onFailed(Throwable e) {
				mView.showNoNetwork();
				super.onFailed(e);
			}
		}));
	}
}
