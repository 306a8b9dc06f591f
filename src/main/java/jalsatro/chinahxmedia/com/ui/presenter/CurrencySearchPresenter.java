/*
 * Fetches two currency lists, the hot currencies and the search history, and sends each non-empty
 * one to the same showCurrencies view method. Empty results are dropped without touching the view.
 */
package jalsatro.chinahxmedia.com.ui.presenter;

import jalsatro.chinahxmedia.com.assit.rx.RxSubscriber;
import jalsatro.chinahxmedia.com.data.entity.CurrencySubjectArray;
import jalsatro.chinahxmedia.com.ui.contract.CurrencySearchContract;

public class CurrencySearchPresenter extends CurrencySearchContract.Presenter
{
	@Override
	public void reachHotCurrencies() {
		getRxManager().add(mModel.getHotCurrencies().subscribe(new RxSubscriber<CurrencySubjectArray>(){
			@Override
			public void onSucceed(CurrencySubjectArray currencies) {
				if (!currencies.isEmpty())
					mView.showCurrencies(currencies);
			}
		}));
	}

	@Override
	public void reachHistory() {
		// Shares its rendering path with reachHotCurrencies, so the view gets no sign of which of
		// the two lists it received.
		getRxManager().add(mModel.getHistory().subscribe(new RxSubscriber<CurrencySubjectArray>() {
			@Override
			public void onSucceed(CurrencySubjectArray searchHistoryEntities) {
				if (!searchHistoryEntities.isEmpty())
					mView.showCurrencies(searchHistoryEntities);
			}
		}));
	}
}
