/*
 * A market screen for one currency: a header of price figures loaded from the network above a
 * pager of chart fragments, one per time range, with a tab strip. onBind takes the currency or id
 * from the intent into the static myId, wires the buttons, tabs and pager, loads the header once
 * and starts a 10-second timer. onResume and onPause start and stop a periodic refresh whose
 * period comes from the update-speed setting, and the timer's messages only refresh while that
 * refresh runs. Each refresh goes reachDatas, then the service call, then showMarket. Landscape
 * gives full screen with the app bar and system bars hidden, and portrait restores them.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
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
import jalsatro.chinahxmedia.com.data.entity.CurrencyMarketsArray;
import jalsatro.chinahxmedia.com.data.entity.CurrencyMarketsArray.CurrencyMarket;
import jalsatro.chinahxmedia.com.ui.view.fragment.KLineFragment;
import jalsatro.chinahxmedia.com.view.indicator.MagicIndicator;
import jalsatro.chinahxmedia.com.view.indicator.commonnavigator.CommonNavigator;
import jalsatro.chinahxmedia.com.view.indicator.commonnavigator.abs.CommonNavigatorAdapter;
import jalsatro.chinahxmedia.com.view.indicator.commonnavigator.abs.IPagerIndicator;
import jalsatro.chinahxmedia.com.view.indicator.commonnavigator.abs.IPagerTitleView;
import jalsatro.chinahxmedia.com.view.indicator.commonnavigator.indicators.WrapPagerIndicator;
import jalsatro.chinahxmedia.com.view.indicator.commonnavigator.titles.ClipPagerTitleView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.aop.utils.Logger;
import com.baidu.mapapi.BMapManager;
import com.cynovia.app.StatusBarCompat;
import com.cynovia.utils.DisplayUtils;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class KLineActivity extends BaseSimpleActivity {

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.kline_indicator)
    MagicIndicator indicator;
    @BindView(R.id.kline_pager)
    ViewPager kline_pager;
    @BindView(R.id.back_arrow)
    ImageButton back_arrow;

    /**
     * In landscape, back does not leave the screen; it requests portrait instead. The requested
     * orientation then stays fixed until the full-screen button changes it again.
     */
    @Override
    public void onBackPressed() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {//如果正在横屏,返回到竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public int layoutResID() {
        return R.layout.activity_kline;
    }

    @BindView(R.id.navigation_bar_masking)
    View navigation_bar_masking;
    @BindView(R.id.view_status_bar_masking)
    View status_bar_masking;

    private Currency mCurrency;

    /**
     * The views must already be bound here, since every bound field is used directly.
     */
    @Override
    public void onBind(Bundle savedInstanceState) {


        //显示底部虚拟按键
        showNavigationBar();


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Sizes the status-bar masking view to the real status-bar height so content starts
            // below the bar.
            status_bar_masking.getLayoutParams().height = StatusBarCompat.getStatusBarHeight(this);
        }

        // May be null when the caller only passed an "id" string extra; every later use checks it.
        mCurrency = getIntent().getParcelableExtra("currency");

        back_arrow.setOnClickListener(v -> finish());
        // The currency's chat room; a screen without a currency that has a chat id shows a notice.
        btn_chat.setOnClickListener(v -> {
            if (mCurrency == null || TextUtils.isEmpty(mCurrency.getChatid())) {
                Toastor.show("尚未开通此币种聊天室，敬请期待");
            } else {
                startActivity(new Intent(this, ChatRoomActivity.class).putExtra("title", mCurrency.getName()).putExtra("room_id", mCurrency.getChatid()));
            }
        });

        // The navigator's titles come from the time keys, and the pager's fragments come from the
        // time values. Tab index i selects page i, so the two lists must match in length and
        // order.
        CommonNavigator navigator = new CommonNavigator(BMapManager.getContext());
        navigator.setAdapter(new KLineNavigatorAdapter(kline_pager));
        // Adds 5dp of padding at each end of the tab strip.
        navigator.setLeftPadding((int) DisplayUtils.dp2px(BMapManager.getContext(), 5));
        navigator.setRightPadding((int) DisplayUtils.dp2px(BMapManager.getContext(), 5));
        indicator.setNavigator(navigator);
        indicator.setViewPager(kline_pager);
        Intent intent = getIntent();
        // A currency extra wins over the "id" extra. If neither is present, myId is null, and
        // appending "" turns it into the text "null".
        myId = mCurrency != null ? String.valueOf(mCurrency.getId()) : intent.getStringExtra("id");
        kline_pager.setAdapter(new KLinePagerAdapter(getSupportFragmentManager(), myId + ""));
        // The orientation reported before the request decides the direction. A request triggers
        // onConfigurationChanged, which switches the full-screen layout.
        btn_full.setOnClickListener((View v) -> {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {//如果正在横屏,返回到竖屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });
        // Loads the header once at once, so it is filled before any timer tick or periodic
        // refresh.
        reachDatas();
        // Polls every 10 seconds starting immediately; the timer thread only posts a message, and
        // the handler calls reachDatas on the main thread, where the views can be updated, while
        // the refresh of startService runs.
        timer.schedule(task, 0, 10 * 1000);
    }

    /**
     * On Lollipop and later, it lays content out behind transparent status and navigation bars.
     * The masking view is then sized to the navigation-bar height so nothing is drawn under the
     * keys. Nothing changes when the device has no navigation bar.
     */
    private void showNavigationBar() {
        if (AppUtils.navigationBarExist(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                android.view.Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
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
     * Reverses showNavigationBar for full screen: it hides the navigation bar and collapses its
     * masking view to zero height.
     */
    private void hideNavigationBar() {
        if (AppUtils.navigationBarExist(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                android.view.Window window = getWindow();
                // Leaving out SYSTEM_UI_FLAG_LAYOUT_STABLE and adding HIDE_NAVIGATION lets the
                // chart use the space the keys took.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                navigation_bar_masking.getLayoutParams().height = 0;
            }
        }
    }

    private Subscription mService;

    /**
     * The setting is read in seconds. For example, a value of 5 calls reachDatas at 5s, 10s, 15s
     * and so on on a new thread. A value of 0 disables the refresh and drops any earlier one.
     * Because onResume calls this each time, a changed setting takes effect when the user comes
     * back.
     */
    private void startService() {
        int time = SettingPrefs.get(BMapManager.getContext()).getUpdateSpeed();
        if (time == 0) {
            if (mService != null) getRxManager().remove(mService);
        } else {
            Scheduler.Worker worker = Schedulers.newThread().createWorker();
            // The first run waits one full period, since the initial load and the timer cover the
            // start.
            worker.schedulePeriodically(() -> reachDatas(), time, time, TimeUnit.SECONDS);
            // The worker itself is kept, so removing it ends its thread as well as the refresh.
            mService = worker;
            getRxManager().add(mService);
        }
    }

    /**
     * Once the worker is unsubscribed, the handler's isUnsubscribed check also stops the
     * timer-driven refreshes while paused.
     */
    private void stopService() {
        if (mService != null) getRxManager().remove(mService);
    }

    @Override
    protected void onResume() {
        super.onResume();
        startService();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopService();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer and clearing any queued message 1 keeps reachDatas from running
        // after the screen is gone.
        timer.cancel();
        handler.removeMessages(1);
        super.onDestroy();
    }

    /**
     * Portrait leaves full screen and landscape enters it; any other orientation value changes
     * nothing.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            backFullScreen();
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            beginFullScreen();

        }
    }

    @BindView(R.id.kline_indicator_tab_full)
    ImageView btn_full;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.kline_app_bar)
    View app_bar;
    @BindView(R.id.kline_chat)
    View btn_chat;

    /**
     * 开始全屏
     */
    private void beginFullScreen() {
        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //隐藏底部虚拟按钮
        hideNavigationBar();
        //更换按钮图片
        btn_full.setImageResource(R.drawable.back);
        //隐藏标题、键盘、关闭
        app_bar.setVisibility(View.GONE);
    }

    /**
     * 退出全屏
     */
    private void backFullScreen() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //展示底部虚拟按钮
        showNavigationBar();
        //还原按钮图片
        btn_full.setImageResource(R.drawable.quanping);
        //显示标题、键盘、关闭
        app_bar.setVisibility(View.VISIBLE);
    }

    @BindView(R.id.price_new)
    TextView priceNew;
    @BindView(R.id.percent)
    TextView percent;
    @BindView(R.id.price_high)
    TextView priceHigh;
    @BindView(R.id.price_low)
    TextView priceLow;

    @BindView(R.id.buy_first)
    TextView buyFirst;
    @BindView(R.id.buy_second)
    TextView buySecond;
    @BindView(R.id.buy_third)
    TextView buyThird;

    @BindView(R.id.sell_first)
    TextView sellFirst;
    @BindView(R.id.sell_second)
    TextView sellSecond;
    @BindView(R.id.sell_third)
    TextView sellThird;

    /**
     * Static, so it is shared by every instance of this screen and is read by the static pager
     * adapter; each onBind overwrites it from the "currency" or the "id" extra.
     */
    private static String myId;

    /**
     * Requests the header data for myId and adds the subscription to the activity's Rx manager. It
     * can be called from the main thread, the timer's handler or the worker thread. A failure is
     * only logged, so the header keeps its last values.
     */
    void reachDatas() {
        String id = myId + "";
        RxSubscriber<CurrencyMarketsArray> subscriber = new RxSubscriber<CurrencyMarketsArray>() {
            @Override
            public void onSucceed(CurrencyMarketsArray markets) {
                Log.e("数据", markets.toString());
                System.out.println("=====================每五秒请求一次===================");
                // Only the first market of the array is shown.
                CurrencyMarket market = markets.get(0);
                showMarket(market);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                Logger.e(e.toString());
            }
        };
        getRxManager().add(RxHelper.wrap(RxHelper.getService().getKLineHeaderInfo(id)).subscribe(subscriber));

    }


    /**
     * Each empty field falls back to a zero, so a missing value never leaves a stale number. For
     * example, rise "2.5%" gives "幅: 2.5%", and an empty rise gives "幅: 0". Only the title falls
     * back to null, which clears it. A null market changes nothing.
     */
    private void showMarket(CurrencyMarket market) {
        if (market != null) {
            title.setText(!TextUtils.isEmpty(market.getName()) ? market.getName() : null);
            priceNew.setText(!TextUtils.isEmpty(market.getNewprice()) ? market.getNewprice() : 0 + "");
            percent.setText(!TextUtils.isEmpty(market.getRise()) ? "幅: " + market.getRise() : "幅: 0" + "");
            amount.setText(!TextUtils.isEmpty(market.getChangecount()) ? "量: " + market.getChangecount() : "量 :0" + "");
            priceHigh.setText(!TextUtils.isEmpty(market.getMaxprice()) ? "高: " + market.getMaxprice() : "高: 0" + "");
            priceLow.setText(!TextUtils.isEmpty(market.getMinprice()) ? "低: " + market.getMinprice() : "低: 0" + "");
            buyFirst.setText(!TextUtils.isEmpty(market.getBuy()) ? market.getBuy() : 0 + "");
            buySecond.setText(!TextUtils.isEmpty(market.getOpen()) ? market.getOpen() : 0 + "");
            buyThird.setText(!TextUtils.isEmpty(market.getHigt()) ? market.getHigt() : 0 + "");
            sellFirst.setText(!TextUtils.isEmpty(market.getSell()) ? market.getSell() : 0 + "");
            sellSecond.setText(!TextUtils.isEmpty(market.getClose()) ? market.getClose() : 0 + "");
            sellThird.setText(!TextUtils.isEmpty(market.getLow()) ? market.getLow() : 0 + "");
        }
    }

    /**
     * Colours everything from index 2 to the end white, leaving a two-character prefix such as
     * "幅:" unchanged. The value must be at least two characters long, or setSpan throws.
     */
    void setSpanString(TextView tv, String value) {
        SpannableString spanRise = new SpannableString(value);
        spanRise.setSpan(new ForegroundColorSpan(Color.WHITE), 2, spanRise.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spanRise);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds every @BindView field of this activity to the views in its layout.
        ButterKnife.bind(this);
    }

    /**
     * Builds the tab strip from the time keys. It holds the pager weakly so the tab views do not
     * keep it alive.
     */
    static class KLineNavigatorAdapter extends CommonNavigatorAdapter {

        final WeakReference<ViewPager> viewpager;
        final List<String> types;

        public KLineNavigatorAdapter(ViewPager viewpager) {
            this.viewpager = new WeakReference<>(viewpager);
            this.types = DataVessel.get().getTimeKeys();
        }

        @Override
        public int getCount() {
            // A null key list gives an empty strip instead of a crash.
            return types == null ? 0 : types.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, int index) {
            ClipPagerTitleView titleView = new ClipPagerTitleView(context);
            titleView.setText(types.get(index));
            titleView.setTextColor(ContextCompat.getColor(context, R.color.colorMarketText));
            titleView.setClipColor(ContextCompat.getColor(context, R.color.colorWhite));
            titleView.setTextSize(DisplayUtils.sp2px(context, 15));
            titleView.setOnClickListener(view -> {
                // Jumps to the page without smooth scrolling.
                viewpager.get().setCurrentItem(index, false);
            });
            return titleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            WrapPagerIndicator indicator = new WrapPagerIndicator(context);
            indicator.setFillColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            indicator.setVerticalPadding((int) DisplayUtils.dp2px(context, 5));
            return indicator;
        }

    }

    /**
     * Builds one KLineFragment per time value. Being state-based, it can destroy far pages and
     * recreate them with saved state.
     */
    static class KLinePagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Read once when the adapter is created, so each fragment gets the id that myId held at
         * that moment. The constructor argument is not stored.
         */
        final String id = myId;
        final List<String> types;

        public KLinePagerAdapter(FragmentManager fm, String id) {
            super(fm);
            this.types = DataVessel.get().getTimeValues();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets the same currency id and the time value at its own index.
            return KLineFragment.newInstance(id, types.get(position));
        }

        @Override
        public int getCount() {
            return types == null ? 0 : types.size();
        }

    }

    /**
     * Created on the main thread, so handleMessage runs there; only message code 1 triggers a
     * refresh, and only while the update speed's refresh runs (not at speed 0 or when paused).
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            // Stopping the periodic refresh also silences these ticks, because they need a live
            // mService.
            if (msg.what == 1 && mService != null && !mService.isUnsubscribed()) {

                reachDatas();

            }
        }
    };
    private Timer timer = new Timer(true);
    /**
     * Runs on the timer's background thread, which is a daemon thread since the timer was created
     * with true. It only hands code 1 to the handler so that the work happens on the main thread.
     */
    private TimerTask task = new TimerTask() {

        @Override
        public void run() {

            Message message = new Message();
            message.what = 1;

            handler.sendMessage(message);
        }
    };
}
