/*
 * Hosts the currency search screen: two swipeable list pages titled hot and history, and a popup
 * of search results attached to the search box. onBind wires a tab navigator and a ViewPager to
 * each other, then configures the popup. The popup takes its data from CurrencySearchRepository,
 * shows it through a HotCurrencyItemDelegate and is anchored under the app bar. Tapping a result
 * opens CurrencyDetailActivity, and the delegate's add button stores the currency and broadcasts
 * the change through the Rx manager. The back key and the close button both dismiss an open popup
 * before leaving the screen.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.db.DbManager;
import jalsatro.chinahxmedia.com.base.BaseSimpleActivity;
import jalsatro.chinahxmedia.com.data.entity.Currency;
import jalsatro.chinahxmedia.com.data.repository.CurrencySearchRepository;
import jalsatro.chinahxmedia.com.ui.view.adapter.HotCurrencyItemDelegate;
import jalsatro.chinahxmedia.com.ui.view.fragment.SearchListFragment;
import jalsatro.chinahxmedia.com.ui.view.fragment.TypedFragment;
import jalsatro.chinahxmedia.com.view.ListPopupWindow;
import jalsatro.chinahxmedia.com.view.indicator.MagicIndicator;
import jalsatro.chinahxmedia.com.view.indicator.commonnavigator.CommonNavigator;
import jalsatro.chinahxmedia.com.view.indicator.commonnavigator.abs.CommonNavigatorAdapter;
import jalsatro.chinahxmedia.com.view.indicator.commonnavigator.abs.IPagerIndicator;
import jalsatro.chinahxmedia.com.view.indicator.commonnavigator.abs.IPagerTitleView;
import jalsatro.chinahxmedia.com.view.indicator.commonnavigator.indicators.LinePagerIndicator;
import jalsatro.chinahxmedia.com.view.indicator.commonnavigator.titles.SimplePagerTitleView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynovia.app.StatusBarCompat;
import com.cynovia.view.recyclerview.RecyclerViewHolder;
import com.cynovia.view.recyclerview.adapter.BaseRecyclerAdapter;

import java.lang.ref.WeakReference;

public class SearchActivity extends BaseSimpleActivity {
    @BindView(R.id.currency_search_indicator)
    MagicIndicator currency_search_indicator;
    @BindView(R.id.currency_search_pager)
    ViewPager currency_search_pager;
    @BindView(R.id.currency_search_edit)
    EditText search_edit;
    /**
     * Typed raw, so its item and listener types are not checked; created in onBind and read by
     * onBackPressed and the add-to-optional callback.
     */
    private ListPopupWindow mListPop;

    @Override
    public int layoutResID() {
        return R.layout.activity_currency_search;
    }

    @Override
    public void onBind(Bundle savedInstanceState) {
        // Paints the status bar with the primary color and leaves it opaque.
        StatusBarCompat.setColorNoTranslucent(this, ContextCompat.getColor(this, R.color.colorPrimary));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode is set before the adapter, so the two titles are laid out when the adapter
        // is attached.
        commonNavigator.setAdjustMode(true);
        // The adapter gets the pager so that a tapped title can switch pages; the pager's own
        // adapter is only set a few lines below.
        commonNavigator.setAdapter(new NavigatorAdapter(currency_search_pager));
        currency_search_indicator.setViewPager(currency_search_pager);
        currency_search_indicator.setNavigator(commonNavigator);
        // Page 0 asks the list fragment for TYPE_PRIMARY and page 1 for TYPE_SECONDARY, matching
        // the hot and history titles in that order.
        currency_search_pager.setAdapter(new CurrencySearchPagerAdapter(getSupportFragmentManager()));
        // The same delegate instance is given to the popup and then gets the add listener below,
        // so both act on the rows the popup shows.
        HotCurrencyItemDelegate hotCurrencyItemDelegate = new HotCurrencyItemDelegate();
        mListPop = new ListPopupWindow<>(this, hotCurrencyItemDelegate);
        mListPop.setupWithEditText(search_edit)
                .setEngine(getRxManager())
                .setAnchorView(findViewById(R.id.currency_search_app_bar))
                .setRepository(new CurrencySearchRepository())
                .setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<Currency>() {
                    @Override
                    public void onItemClick(RecyclerViewHolder viewHolder, Currency data, int position) {
                        // Passes the currency's chat id as "room_id", its description URL as
                        // "currency_url", and the Currency object itself, all built from the
                        // tapped row.
                        startActivity(new Intent(viewHolder.getContext(), CurrencyDetailActivity.class)
                                .putExtra("room_id", data.getChatid())
                                .putExtra("currency_url", data.getDescurl())
                                .putExtra("currency", data));
                    }
                });
        // Marks the row as history and writes it back into the popup at the same position before
        // the database insert. The buttons are swapped and the "optional_change" and "add_history"
        // events are posted only when addCurrency returns true.
        hotCurrencyItemDelegate.setOnAddToOptionalListener((holder, data, position) -> {
            data.setHistory(true);
            mListPop.setItemSilent(data, position);
            if (DbManager.getInstance().addCurrency(data)) {
                getRxManager().post("optional_change", null);
                getRxManager().post("add_history", data);
                holder.setVisibility(R.id.item_currency_hot_select_tv, View.VISIBLE);
                holder.setVisibility(R.id.item_currency_hot_select, View.INVISIBLE);
            }
        });
    }


    @Override
    public void onBackPressed() {
        // An open popup takes the back key first, so one press closes the results and a second
        // press leaves the activity.
        if (mListPop.isShowing()) {
            mListPop.dismiss();
            return;
        }
        super.onBackPressed();
    }


    /**
     * Holds exactly two pages; position 0 gets TYPE_PRIMARY and any other position gets
     * TYPE_SECONDARY.
     */
    static class CurrencySearchPagerAdapter extends FragmentPagerAdapter {

        public CurrencySearchPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return SearchListFragment.newInstance(position == 0 ? TypedFragment.TYPE_PRIMARY : TypedFragment.TYPE_SECONDARY);
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    /**
     * Its count of two must match CurrencySearchPagerAdapter, or titles and pages would not line
     * up.
     */
    static class NavigatorAdapter extends CommonNavigatorAdapter {
        /**
         * A weak reference, so this static adapter does not keep the pager strongly reachable.
         */
        final WeakReference<ViewPager> viewpager;

        public NavigatorAdapter(ViewPager viewpager) {
            this.viewpager = new WeakReference<>(viewpager);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
            // Index 0 is titled hot and every other index is titled history, the same order the
            // pager adapter uses for its fragment types.
            simplePagerTitleView.setText(context.getString(index == 0 ? R.string.currency_hot : R.string.currency_history));
            simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.colorAccent));
            simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.colorBlackLight));
            simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // The pager is read from the weak reference when the title is clicked, not when the
            // title is built.
            simplePagerTitleView.setOnClickListener(view -> viewpager.get().setCurrentItem(index));
            return simplePagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            // MODE_EXACTLY draws the line at the fixed width given by indicator_bar_width rather
            // than the width of the title.
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            indicator.setColors(ContextCompat.getColor(context, R.color.colorAccent));
            indicator.setLineHeight(context.getResources().getDimensionPixelSize(R.dimen.indicator_bar_height));
            indicator.setLineWidth(context.getResources().getDimensionPixelSize(R.dimen.indicator_bar_width));
            return indicator;
        }
    }

    /**
     * Goes through onBackPressed so the close button also dismisses an open popup first.
     */
    @OnClick(R.id.currency_search_close)
    public void onClick() {
        onBackPressed();
    }
}
