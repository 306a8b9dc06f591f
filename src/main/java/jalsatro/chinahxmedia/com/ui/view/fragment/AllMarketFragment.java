/*
 * Shows a tabbed pager of currency market pages and fades the app bar as the current page scrolls.
 * The currency list is the server's list with the locally stored currencies appended, and it is
 * reloaded whenever "cache_clear" or "optional_change" arrives on the RxManager bus. Scroll
 * callbacks store an alpha for each page index, and the page-change listener restores it, so each
 * page keeps its own app-bar fade. The jump button opens KLineActivity for the currency of the
 * current page.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import jalsatro.chinahxmedia.com.App;
import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.db.DbManager;
import jalsatro.chinahxmedia.com.assit.listener.OnScrollChangedListener;
import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.assit.rx.RxSubscriber;
import jalsatro.chinahxmedia.com.base.BaseFragment;
import jalsatro.chinahxmedia.com.data.entity.Currency;
import jalsatro.chinahxmedia.com.data.entity.CurrencySubjectArray;
import jalsatro.chinahxmedia.com.ui.view.activity.KLineActivity;
import jalsatro.chinahxmedia.com.ui.view.adapter.CurrencyNavigatorAdapter;
import jalsatro.chinahxmedia.com.view.indicator.MagicIndicator;
import jalsatro.chinahxmedia.com.view.indicator.commonnavigator.CommonNavigator;

import butterknife.BindView;

import com.app.aop.utils.Logger;
import com.cynovia.app.StatusBarCompat;
import com.cynovia.utils.DisplayUtils;

import io.blackbox_vision.materialcalendarview.internal.utils.ScreenUtils;

import java.util.HashMap;

import rx.Observable;
import rx.functions.Func1;

public class AllMarketFragment extends BaseFragment implements OnScrollChangedListener {

    @BindView(R.id.market_subjects_indicator)
    MagicIndicator indicator;

    @BindView(R.id.market_pager)
    ViewPager market_pager;

    @BindView(R.id.market_app_bar)
    View app_bar;

    @BindView(R.id.view_status_bar_masking)
    View status_bar_masking;

    @BindView(R.id.btn_jump_inner_page)
    ImageView jump;

    /**
     * Read once, when the fragment is constructed, from the application context.
     */
    private final int screenWidth = ScreenUtils.getScreenWidth(App.getAppContext());

    private CommonNavigator mNavigator;
    private CurrencyNavigatorAdapter mCurrencyNavigatorAdapter;

    private MarketPagerAdapter mPagerAdapter;

    /**
     * Maps page index to the last app-bar alpha recorded for that page. Pages never scrolled fall
     * back to fully opaque.
     */
    private HashMap<Integer, Float> alphaCache = new HashMap<>();

    @Override
    public int layoutResID() {
        return R.layout.fragment_allmarket;
    }

    @Override
    public void onBind(View contentView, Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            status_bar_masking.getLayoutParams().height = StatusBarCompat.getStatusBarHeight(getContext());
        }
        mNavigator = new CommonNavigator(getContext());
        // The navigator adapter is tied to the pager so that tab taps and page swipes stay in
        // sync. The tabs stay empty until updateTabs runs.
        mNavigator.setAdapter(mCurrencyNavigatorAdapter = new CurrencyNavigatorAdapter(market_pager));
        mNavigator.setLeftPadding((int) DisplayUtils.dp2px(getContext(), 5));
        mNavigator.setRightPadding((int) DisplayUtils.dp2px(getContext(), 5));
        indicator.setNavigator(mNavigator);
        indicator.setViewPager(market_pager);
        // The pager adapter exists only once a non-empty currency list has loaded; until then the
        // button does nothing.
        jump.setOnClickListener(v -> {
            if (mPagerAdapter != null) {
                startActivity(new Intent(getActivity(), KLineActivity.class).putExtra("currency", mPagerAdapter.getCurrency(market_pager.getCurrentItem())));
            }
        });
        market_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (alphaCache.containsKey(position)) {
                    ViewCompat.setAlpha(app_bar, alphaCache.get(position));
                } else {
                    ViewCompat.setAlpha(app_bar, 1);
                }
            }
        });
        getRxManager().on("cache_clear", arg -> showCurrencySubjects());
        getRxManager().on("optional_change", arg -> showCurrencySubjects());
        showCurrencySubjects();
    }

    private void showCurrencySubjects() {
        // The flatMap appends the database currencies after the server list, so server entries
        // keep the first tab positions.
        getRxManager().add(RxHelper.wrap(RxHelper.getService().getCurrencies().flatMap(new Func1<CurrencySubjectArray, Observable<CurrencySubjectArray>>() {
            @Override
            public Observable<CurrencySubjectArray> call(CurrencySubjectArray currencies) {
                currencies.addAll(DbManager.getInstance().queryCurrencies());
                return Observable.just(currencies);
            }
        }), true).subscribe(new RxSubscriber<CurrencySubjectArray>() {
            @Override
            public void onSucceed(CurrencySubjectArray currencies) {
                // An empty result keeps the previous tabs and adapter. A non-empty one replaces
                // the adapter outright, which rebuilds every page.
                if (!currencies.isEmpty()) {
                    mCurrencyNavigatorAdapter.updateTabs(currencies);
                    market_pager.setAdapter(mPagerAdapter = new MarketPagerAdapter(getChildFragmentManager(), currencies));
                }
            }
        }));
    }

    /**
     * FragmentStatePagerAdapter may destroy pages that are off screen, and getItem then builds a
     * new CurrencyMarketFragment for that position's currency.
     */
    static class MarketPagerAdapter extends FragmentStatePagerAdapter {
        final CurrencySubjectArray currencies;

        public MarketPagerAdapter(FragmentManager fm, CurrencySubjectArray currencies) {
            super(fm);
            this.currencies = currencies;
        }

        @Override
        public Fragment getItem(int position) {
            return CurrencyMarketFragment.newInstance(currencies.get(position));
        }

        @Override
        public int getCount() {
            return currencies == null ? 0 : currencies.size();
        }

        /**
         * Indexes the same list the pages were built from, so the pager's current item maps
         * straight to its currency.
         */
        public Currency getCurrency(int position) {
            return currencies.get(position);
        }
    }

    @Override
    public void onScrollChanged(int y, int distanceY) {
        int i = screenWidth / 2;
        float alpha = 1;
        if (y > 0) {
            alpha = 0;
            ViewCompat.setAlpha(app_bar, alpha);
        } else if ((y < 0) && (distanceY == 0)) {
            alpha = 1;
            ViewCompat.setAlpha(app_bar, alpha);
        }
        Logger.e("distance : " + y);
        int position = market_pager.getCurrentItem();
        alphaCache.put(position, alpha);
    }
}
