/*
 * Shows the chart screen for one currency passed in the launching intent. The header holds its
 * latest market figures, and below it is a pager of chart fragments, one per time interval, with a
 * tab strip above. The figures are fetched once on bind and then on a repeating background timer
 * whose period comes from the update-speed setting. That timer is started on resume, stopped on
 * pause and rebuilt when a speed-change event arrives. Turning to landscape, by the full-screen
 * button or by the system, hides the app bar, status bar and navigation bar, and back in landscape
 * returns to portrait rather than closing.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.AppUtils;
import jalsatro.chinahxmedia.com.assit.DataVessel;
import jalsatro.chinahxmedia.com.assit.Toastor;
import jalsatro.chinahxmedia.com.assit.prefs.SettingPrefs;
import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.assit.rx.RxSubscriber;
import jalsatro.chinahxmedia.com.base.BaseSimpleActivity;
import jalsatro.chinahxmedia.com.data.entity.Currency;
import jalsatro.chinahxmedia.com.data.entity.CurrencyMarketArray;
import jalsatro.chinahxmedia.com.ui.view.fragment.KLineFragment;
import jalsatro.chinahxmedia.com.view.indicator.MagicIndicator;
import jalsatro.chinahxmedia.com.view.indicator.commonnavigator.CommonNavigator;
import jalsatro.chinahxmedia.com.view.indicator.commonnavigator.abs.CommonNavigatorAdapter;
import jalsatro.chinahxmedia.com.view.indicator.commonnavigator.abs.IPagerIndicator;
import jalsatro.chinahxmedia.com.view.indicator.commonnavigator.abs.IPagerTitleView;
import jalsatro.chinahxmedia.com.view.indicator.commonnavigator.indicators.WrapPagerIndicator;
import jalsatro.chinahxmedia.com.view.indicator.commonnavigator.titles.ClipPagerTitleView;

import butterknife.BindView;

import com.app.aop.utils.Logger;
import com.baidu.mapapi.BMapManager;
import com.cynovia.app.StatusBarCompat;
import com.cynovia.utils.DisplayUtils;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class KLineActivity1 extends BaseSimpleActivity {

    @BindView(R.id.kline_app_bar) View app_bar;

    @BindView(R.id.view_status_bar_masking) View status_bar_masking;

    @BindView(R.id.kline_indicator) MagicIndicator indicator;

    @BindView(R.id.kline_pager) ViewPager kline_pager;

    @BindView(R.id.tv_title) TextView title;

    @BindView(R.id.back_arrow) ImageButton back_arrow;

    @BindView(R.id.currency_market_price_max) TextView price_max;

    @BindView(R.id.currency_market_price_min) TextView price_min;

    @BindView(R.id.currency_market_price_open) TextView price_open;

    @BindView(R.id.currency_market_price_close) TextView price_close;

    @BindView(R.id.currency_market_vol) TextView price_vol;

    @BindView(R.id.currency_market_vol_label) ImageView price_vol_label;

    @BindView(R.id.kline_indicator_tab_full) ImageView btn_full;

    @BindView(R.id.kline_chat) View btn_chat;

    @BindView(R.id.navigation_bar_masking) View navigation_bar_masking;

    /**
     * Currency read from the intent in onBind; later code reads its id, name and chat id, so the
     * "currency" extra must be present when the activity starts.
     */
    private Currency mCurrency;

    /**
     * Handle of the current refresh timer, registered with the RxManager; stays null until the
     * first start with a non-zero speed.
     */
    private Subscription mService;


    @Override
    public void onBackPressed() {
        // In landscape, back only requests portrait; the activity stays open and a second press
        // closes it.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public int layoutResID() {
        return R.layout.activity_kline;
    }


    @Override
    public void onBind(Bundle SavedInstanceState) {
        // Applies the portrait window flags and sizes the bottom masking view before the rest of
        // the screen is set up.
        showNavigationBar();


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The masking view takes the status bar's height so the header starts below the status
            // bar; on older versions its layout height is left as it is.
            status_bar_masking.getLayoutParams().height = StatusBarCompat.getStatusBarHeight(this);
        }

        mCurrency = getIntent().getParcelableExtra("currency");
        title.setText(mCurrency.getName());
        back_arrow.setOnClickListener(view -> finish());


        //按钮-聊天室
        btn_chat.setOnClickListener(view -> {
            // A currency with no chat id only gets a notice; otherwise the chat room opens with
            // the currency name as title and the chat id as room id.
            if (TextUtils.isEmpty(mCurrency.getChatid())) {
                Toastor.show("尚未开通此币种聊天室，敬请期待");
            } else {
                startActivity(new Intent(this, ChatRoomActivity.class).putExtra("title", mCurrency.getName()).putExtra("room_id", mCurrency.getChatid()));
            }
        });


        CommonNavigator navigator = new CommonNavigator(BMapManager.getContext());
        // Tab titles come from the time keys and pages from the time values of DataVessel, matched
        // by position, so tab i opens the chart for the i-th value; both lists need the same order
        // and length.
        navigator.setAdapter(new KLineNavigatorAdapter(kline_pager));
        navigator.setLeftPadding((int) DisplayUtils.dp2px(BMapManager.getContext(), 5F));
        navigator.setRightPadding((int) DisplayUtils.dp2px(BMapManager.getContext(), 5F));
        indicator.setNavigator(navigator);
        indicator.setViewPager(kline_pager);
        kline_pager.setAdapter(new KLinePagerAdapter(getSupportFragmentManager(), String.valueOf(mCurrency.getId())));


        btn_full.setOnClickListener(view -> {
            // Only the requested orientation is toggled here; the layout change itself happens in
            // onConfigurationChanged.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });


        // A change of update speed rebuilds the timer with the new period.
        getRxManager().on("market_update_speed_change", o -> startService());


        // One fetch right away, so the header is filled without waiting for the first timer tick.
        reachDatas();
    }

    /**
     * Lets the window draw under transparent status and navigation bars on Lollipop and later, and
     * gives navigation_bar_masking the bar's height so bottom content is not covered; nothing
     * changes when the device has no navigation bar.
     */
    private void showNavigationBar() {
        //判断是否存在虚拟按键
        if (AppUtils.navigationBarExist(this)) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setNavigationBarColor(Color.TRANSPARENT);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                navigation_bar_masking.getLayoutParams().height = AppUtils.getNavigationBarHeight(this);
            }

        }
    }

    /**
     * Full-screen counterpart of showNavigationBar: it also hides the navigation bar on Lollipop
     * and later and collapses the masking view to zero height, again only when a navigation bar
     * exists.
     */
    private void hideNavigationBar() {
        //判断是否存在虚拟按键
        if (AppUtils.navigationBarExist(this)) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                navigation_bar_masking.getLayoutParams().height = 0;
            }
        }
    }


    /**
     * Reads the update speed in seconds, where 0 turns automatic refresh off. For any other value
     * the first fetch comes one period after the call and then repeats each period, e.g. 5 gives
     * fetches at 5 s, 10 s, 15 s and so on.
     */
    private void startService() {
        final int time = SettingPrefs.get(BMapManager.getContext()).getUpdateSpeed();
        if (time == 0) {
            if (mService != null) {
                getRxManager().remove(mService);
            }
        } else {
            // drop the previous timer so a speed change doesn't leave two running
            if (mService != null) {
                getRxManager().remove(mService);
            }
            // Each start creates its own worker on a new thread, and reachDatas is called on that
            // thread.
            Scheduler.Worker worker = Schedulers.newThread().createWorker();
            worker.schedulePeriodically(() -> {
                reachDatas();
            }, time, time, TimeUnit.SECONDS);
            // The worker itself is kept, so removing it ends its thread as well as the refresh.
            mService = worker;
            System.out.println("=====================多长时间请求一次===================");
            getRxManager().add(mService);
        }
    }

    /**
     * Removes the timer from the RxManager so no refresh runs while the activity is paused.
     */
    private void stopService() {
        if (mService != null) {
            getRxManager().remove(mService);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The timer is started each time the activity comes to the foreground, including the first
        // start after onBind, and stopped again in onPause.
        startService();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopService();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs when the activity receives the rotation itself: portrait restores the bars and the
        // app bar, landscape hides them.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            backFullScreen();
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            beginFullScreen();
        }
    }

    private void beginFullScreen() {
        // FLAG_FULLSCREEN hides the status bar; the full-screen button gets the return icon and
        // the app bar leaves the layout so the chart fills the screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        hideNavigationBar();
        btn_full.setImageResource(R.drawable.back);
        app_bar.setVisibility(View.GONE);
    }

    private void backFullScreen() {
        // Undoes each step of beginFullScreen in the same order.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        showNavigationBar();
        btn_full.setImageResource(R.drawable.quanping);
        app_bar.setVisibility(View.VISIBLE);
    }


    /**
     * Requests the market list for the current currency id and registers the subscription with the
     * RxManager; called once from onBind and then from each timer tick.
     */
    void reachDatas() {
        final String id = String.valueOf(mCurrency.getId());
        getRxManager().add(RxHelper
                .wrap(RxHelper.getService().getCurrencyMarkets(id))
                .subscribe(new RxSubscriber<CurrencyMarketArray>() {
                    @Override
                    public void onSucceed(CurrencyMarketArray markets) {

                        System.out.println("=====================每五秒请求一次===================");

                        // Only the first entry of the returned list is shown.
                        CurrencyMarketArray.CurrencyMarket market = markets.get(0);


                        showMarket(market);


                    }

                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                        // Failures are only logged; the header keeps its last figures until a
                        // later fetch succeeds.
                        Logger.e(e.toString());
                    }
                }));

    }

    /**
     * Fills the header from one market entry, one getter per view as written below; a null entry
     * leaves the header unchanged.
     */
    private void showMarket(CurrencyMarketArray.CurrencyMarket market) {
        if (market != null) {
            price_max.setText(market.getNewprice());
            price_min.setText(market.getChangecurrence());
            price_open.setText(market.getAllcurrence());
            price_close.setText(market.getChangecount());
            // The rise string is a fraction turned into a percentage rounded half up to two
            // places, e.g. "0.012345" gives 1.2345 and shows "1.23%", while "-0.0567" shows
            // "-5.67%".
            float risePercent = new BigDecimal(Float.valueOf(market.getRise()) * 100).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            price_vol.setText(risePercent + "%");
            // Only a negative rise gets the drop icon and colour; a rise of zero is shown as a
            // rise.
            if (Double.valueOf(market.getRise()) < 0) {
                price_vol_label.setImageResource(R.drawable.jiang);
                price_vol.setTextColor(getResources().getColor(R.color.colorMarketDrop));
            } else {
                price_vol_label.setImageResource(R.drawable.zhang);
                price_vol.setTextColor(getResources().getColor(R.color.colorMarketUp));

            }
        }
    }

    /**
     * Leaves the first two characters in the view's own colour and paints the rest white.
     */
    void setSpanString(TextView tv, String s) {
        SpannableString spannableString = new SpannableString(s);
        spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannableString);
    }

    /**
     * Creates a new KLineFragment per position from the currency id and that position's time
     * value; being a state adapter, it may destroy and recreate pages as the user swipes.
     */
    static class KLinePagerAdapter extends FragmentStatePagerAdapter {


        final String id;

        final List<String> types;

        public KLinePagerAdapter(FragmentManager fm, String id) {
            super(fm);
            this.id = id;
            this.types = DataVessel.get().getTimeValues();
        }

        @Override
        public Fragment getItem(int position) {
            return KLineFragment.newInstance(id, types.get(position));
        }

        @Override
        public int getCount() {
            // A null list gives zero pages.
            return types == null ? 0 : types.size();
        }
    }

    static class KLineNavigatorAdapter extends CommonNavigatorAdapter {

        /**
         * Held weakly so the adapter does not keep the pager alive; it is read again on each tab
         * click.
         */
        final WeakReference<ViewPager> viewpager;

        final List<String> types;

        public KLineNavigatorAdapter(ViewPager viewpager) {
            this.viewpager = new WeakReference<>(viewpager);
            this.types = DataVessel.get().getTimeKeys();
        }

        @Override
        public int getCount() {
            return types == null ? 0 : types.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            ClipPagerTitleView titleView = new ClipPagerTitleView(context);
            titleView.setText(types.get(index));
            titleView.setTextColor(ContextCompat.getColor(context, R.color.colorMarketText));
            titleView.setClipColor(ContextCompat.getColor(context, R.color.colorWhite));
            titleView.setTextSize(DisplayUtils.sp2px(context, 15));
            // Clicking a tab jumps to the matching page without the scroll animation.
            titleView.setOnClickListener(view -> viewpager.get().setCurrentItem(index, false));
            return titleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            // Selection indicator filled with the dark primary colour and padded 5 dp vertically.
            WrapPagerIndicator indicator = new WrapPagerIndicator(context);
            indicator.setFillColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            indicator.setVerticalPadding((int) DisplayUtils.dp2px(context, 5F));
            return indicator;
        }
    }

}
