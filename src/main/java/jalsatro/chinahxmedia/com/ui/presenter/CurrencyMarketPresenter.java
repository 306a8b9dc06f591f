/*
 * Loads the currency tabs as soon as the presenter is prepared, after the base onPrepared has run.
 * The tabs are shown only when the returned array is non-empty; an empty array leaves the current
 * tabs unchanged.
 */
package jalsatro.chinahxmedia.com.ui.presenter;

import jalsatro.chinahxmedia.com.assit.rx.RxSubscriber;
import jalsatro.chinahxmedia.com.data.entity.CurrencySubjectArray;
import jalsatro.chinahxmedia.com.ui.contract.CurrencyMarketContract;

public class CurrencyMarketPresenter extends CurrencyMarketContract.Presenter
{
	@Override
	public void onPrepared() {
		super.onPrepared();
		reachCurrencyTabs();
	}

	@Override
	public void reachCurrencyTabs() {
		getRxManager().add(mModel.getCurrencies().subscribe(new RxSubscriber<CurrencySubjectArray>() {
			@Override
			public void onSucceed(CurrencySubjectArray currencies) {
				if (!currencies.isEmpty())
					mView.showTabs(currencies);
			}
		}));
	}
}
