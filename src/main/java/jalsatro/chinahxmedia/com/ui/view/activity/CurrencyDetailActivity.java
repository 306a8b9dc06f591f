/*
 * Shows a currency's detail as a two-page pager: an embedded web page for the "currency_url"
 * extra, and a market page for the "currency" parcelable. The pager and the radio tab group drive
 * each other. Selecting a page clicks the tab child at the same index, and checking a tab moves
 * the pager to that tab's child index. The app bar keeps a shadow only on the first page. onBind
 * uses the bound view fields.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.base.BaseSimpleActivity;
import jalsatro.chinahxmedia.com.data.entity.Currency;
import jalsatro.chinahxmedia.com.ui.view.fragment.CurrencyMarketFragment;
import jalsatro.chinahxmedia.com.ui.view.fragment.DetailWebFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynovia.app.StatusBarCompat;
import com.cynovia.utils.DisplayUtils;

public class CurrencyDetailActivity extends BaseSimpleActivity {

    @BindView(R.id.currency_detail_app_bar)
    LinearLayout app_bar;
    @BindView(R.id.currency_detail_pager)
    ViewPager currency_pager;
    @BindView(R.id.currency_detail_tab_group)
    RadioGroup tab_group;

    @Override
    public int layoutResID() {
        return R.layout.activity_currency_detail;
    }

    @Override
    public void onBind(Bundle savedInstanceState) {
        StatusBarCompat.setColorNoTranslucent(this, ContextCompat.getColor(this, R.color.colorPrimary));
        currency_pager.setPageMargin((int) DisplayUtils.dp2px(this, 10f));
        currency_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Gives 5dp of elevation on page 0 and none on any other page, so the bar looks
                // flat above the market page.
                ViewCompat.setElevation(app_bar, position == 0 ? DisplayUtils.dp2px(CurrencyDetailActivity.this, 5f) : 0f);
                // Needs a tab child at every page index, or getChildAt returns null. Clicking an
                // already checked radio button changes nothing, so this does not loop back into
                // setCurrentItem.
                tab_group.getChildAt(position).performClick();
            }
        });
        // Extras may be missing, in which case nulls reach the adapter. "room_id" is stored there
        // but not used by getItem.
        currency_pager.setAdapter(new CurrencyDetailAdapter(getSupportFragmentManager(),
                getIntent().getStringExtra("currency_url"),
                getIntent().getParcelableExtra("currency"),
                getIntent().getStringExtra("room_id")));
        // Maps the checked id back to its position among the group's children. The tabs must be
        // laid out in page order for the index to match.
        tab_group.setOnCheckedChangeListener((group, checkedId) -> currency_pager.setCurrentItem(group.indexOfChild(findViewById(checkedId))));
        // Checks the first tab at start. Through the listener above, this also puts the pager on
        // page 0.
        tab_group.getChildAt(0).performClick();
    }

    @OnClick(R.id.back_arrow)
    public void onClick() {
        finish();
    }

    /**
     * Holds the intent values for the two pages and builds each fragment on demand.
     */
    static class CurrencyDetailAdapter extends FragmentPagerAdapter {

        final String url;
        final Currency currency;
        final String chatId;

        public CurrencyDetailAdapter(FragmentManager fm, String url, Currency currency, String chatId) {
            super(fm);
            this.url = url;
            this.currency = currency;
            this.chatId = chatId;
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 gets the market fragment of the currency.
            return position == 0 ? DetailWebFragment.newInstance(url, true) : CurrencyMarketFragment.newInstance(currency);
        }

        @Override
        public int getCount() {
            // Fixed at two, matching the two cases in getItem and the tabs the listeners index
            // into.
            return 2;
        }
    }
}
