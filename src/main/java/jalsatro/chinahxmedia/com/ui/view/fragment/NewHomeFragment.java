/*
 * Hosts the home screen: a radio tab group above a pager of three child fragments, plus buttons
 * that open search and currency selection. onCreateView binds the views, builds the fragment list
 * and attaches the pager adapter. onBind then sizes the status-bar spacer and keeps tabs and pages
 * in step in both directions. A checked tab moves the pager to that tab's child index, and a
 * selected page clicks the tab at the same index. The group's children must therefore be ordered
 * like the fragment list.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.base.BaseFragment;
import jalsatro.chinahxmedia.com.ui.view.activity.CurrencySelectActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.InfoSearchActivity;
import jalsatro.chinahxmedia.com.view.viewpager.MyViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.mobstat.StatService;
import com.cynovia.app.StatusBarCompat;

import java.util.ArrayList;

public class NewHomeFragment extends BaseFragment {


    @BindView(R.id.home_tab_news)
    RadioButton homeTabNews;
    @BindView(R.id.home_tab_exchange)
    RadioButton homeTabExchange;
    @BindView(R.id.home_tab_ranking)
    RadioButton homeTabRanking;
    @BindView(R.id.home_tab_group)
    RadioGroup homeTabGroup;
    @BindView(R.id.home_pager)
    MyViewPager homePager;
    @BindView(R.id.view_status_bar_masking)
    View viewStatusBarMasking;

    @BindView(R.id.home_today_currency)
    ImageButton homeTodayCurrency;
    @BindView(R.id.search)
    ImageButton search;
    Unbinder unbinder;
    @BindView(R.id.collection_app_bar)
    AppBarLayout collectionAppBar;
    /**
     * These fields are filled in by initViewPagerFragment, and the list holds them in page order.
     */
    private NewsFragment2 newsFragment;
    private ExchangeFragment exchangeFragment;
    private RankingFragment rankingFragment;
    private RankFragment rankFragment;
    private ArrayList<Fragment> fragments;

    private HomeTopPagerAdapter mPagerAdapter;

    @Override
    public int layoutResID() {
        return R.layout.fragment_new_home;
    }

    @Override
    public void onBind(final View contentView, Bundle savedInstanceState) {
        // The spacer takes the status bar height only on KitKat and later. On older versions it
        // keeps the height from the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int height = StatusBarCompat.getStatusBarHeight(getContext());
            viewStatusBarMasking.getLayoutParams().height = height;
        }

        homeTabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The tab's position among the group's children becomes the page index. For
                // example, the second child maps to page 1, exchangeFragment.
                int currentItem = group.indexOfChild(contentView.findViewById(checkedId));
                homePager.setCurrentItem(currentItem);
            }
        });


        // Clicking the first tab checks it, which fires the listener above and shows page 0 at
        // start.
        homeTabGroup.getChildAt(0).performClick();
        // Registered after the initial click, so that startup step only flows from tab to pager.
        homePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                // Swiping to a page clicks the matching tab, so the checked tab follows the pager.
                homeTabGroup.getChildAt(position).performClick();
            }
        });

        // With three pages, a limit of 3 covers both other pages from any position, so no page is
        // torn down while swiping.
        homePager.setOffscreenPageLimit(3);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        // The list must exist before the adapter below is constructed with it.
        initViewPagerFragment();
        // The child fragment manager makes the pages belong to this fragment. FragmentPagerAdapter
        // calls getItem only for positions whose fragment that manager does not already hold.
        homePager.setAdapter(new HomeTopPagerAdapter(getChildFragmentManager(), fragments));
        return rootView;
    }

    private void initViewPagerFragment() {
        fragments = new ArrayList<>();
        newsFragment = new NewsFragment2();
        exchangeFragment = new ExchangeFragment();
        rankingFragment = new RankingFragment();
        // Insertion order sets the page indices (news 0, exchange 1, ranking 2), which must match
        // the radio buttons' order.
        fragments.add(newsFragment);
        fragments.add(exchangeFragment);
        fragments.add(rankingFragment);


    }


    /**
     * Serves a fixed list of fragments to the pager: the count is the list size, and page i is
     * element i.
     */
    static class HomeTopPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> fragmentsList;

        public HomeTopPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public HomeTopPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            fragmentsList = fragments;
        }

        @Override
        public int getCount() {
            return fragmentsList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentsList.get(position);
        }

        /**
         * The inherited result is POSITION_UNCHANGED, so notifyDataSetChanged keeps existing pages
         * in place.
         */
        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Tab switching is driven by the group's checked-change listener. Here, search opens
     * InfoSearchActivity, and the currency button logs a StatService event before opening
     * CurrencySelectActivity.
     */
    @OnClick({R.id.home_today_currency, R.id.home_tab_news, R.id.home_tab_exchange, R.id.home_tab_ranking, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_tab_news:

                break;
            case R.id.home_tab_exchange:
                break;
            case R.id.home_tab_ranking:
                break;
            case R.id.search:
                startActivity(InfoSearchActivity.class);
                break;
            case R.id.home_today_currency:
                //点击今日币选
                StatService.onEvent(getContext(), "clickdaylyselectedcurrence", "点击今日币选");
                startActivity(CurrencySelectActivity.class);

                break;
        }
    }
}
