/*
 * Builds a tab strip and a pager in onBind, then waits for the presenter to deliver the currency
 * categories through showCurrencies, which fills both from the same array. The navigator adapter
 * is given the pager so tab taps and page swipes stay in step, and the indicator is bound to the
 * pager to follow its scrolling. Presenter messages appear as toasts.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.Toastor;
import jalsatro.chinahxmedia.com.base.BaseActivity;
import jalsatro.chinahxmedia.com.data.entity.CurrencySubjectArray;
import jalsatro.chinahxmedia.com.ui.contract.OptionalContract;
import jalsatro.chinahxmedia.com.ui.model.OptionalModel;
import jalsatro.chinahxmedia.com.ui.presenter.OptionalPresenter;
import jalsatro.chinahxmedia.com.ui.view.adapter.CurrencyNavigatorAdapter;
import jalsatro.chinahxmedia.com.ui.view.fragment.OptionalListFragment;
import jalsatro.chinahxmedia.com.view.indicator.MagicIndicator;
import jalsatro.chinahxmedia.com.view.indicator.commonnavigator.CommonNavigator;

/**
 * 添加自选: one tab for each currency category, each listing its currencies to add to or remove
 * from the watch-list.
 */
public class OptionalAddActivity extends BaseActivity<OptionalPresenter, OptionalModel> implements OptionalContract.View {

    private ViewPager mPager;
    /**
     * Kept so showCurrencies can hand the categories to the tabs; it is set in onBind, so
     * showCurrencies has to come after onBind.
     */
    private CurrencyNavigatorAdapter mNavigatorAdapter;

    @Override
    public int layoutResID() {
        return R.layout.activity_optional_add;
    }

    @Override
    public void onBind(Bundle savedInstanceState) {
        setTitle(R.string.optional_add_title);
        mPager = (ViewPager) findViewById(R.id.optional_add_pager);
        MagicIndicator indicator = (MagicIndicator) findViewById(R.id.optional_add_indicator);
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(mNavigatorAdapter = new CurrencyNavigatorAdapter(mPager));
        indicator.setNavigator(navigator);
        indicator.setViewPager(mPager);
    }

    @Override
    public void showCurrencies(final CurrencySubjectArray currencies) {
        mNavigatorAdapter.updateTabs(currencies);
        // Each call installs a new adapter, which replaces every page. The state pager builds each
        // category's list fragment on demand from the category id as text, e.g. id 7 becomes "7".
        // Pages and tabs both come from currencies, so their counts match.
        mPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return OptionalListFragment.newInstance(String.valueOf(currencies.get(position).getId()));
            }

            @Override
            public int getCount() {
                return currencies.size();
            }
        });
    }

    @Override
    public void showMessage(String msg) {
        Toastor.show(msg);
    }
}
