/*
 * Shows a web page of currencies for one day and lets the user pick that day from a calendar popup
 * opened by the title bar's image menu. Each date change goes through filterDelayed, which shows
 * the loading view. After 200 ms, filter builds the page URL from mDate and loads it into the
 * WebView. The WebViewClient switches between the error view and the content through mHelper, and
 * mHelper's retry listener reloads the page.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.LoadViewHelper;
import jalsatro.chinahxmedia.com.base.BaseActivity;
import jalsatro.chinahxmedia.com.data.repository.NewsRepository;

import butterknife.BindView;

import com.app.aop.utils.Logger;
import com.baidu.mobstat.StatService;

import io.blackbox_vision.materialcalendarview.internal.utils.CalendarUtils;
import io.blackbox_vision.materialcalendarview.view.CalendarView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class CurrencySelectActivity extends BaseActivity {

    @BindView(R.id.detail_web_view)
    WebView webView;
    private LoadViewHelper mHelper;

    final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年M月d");

    private NewsRepository mRepository;
    private PopupWindow mPop;

    private String mUrl;

    /**
     * Holds the selected day. filter replaces null with the current time, and picking today in the
     * calendar sets it back to null.
     */
    private Date mDate = null;

    private boolean isFailed = false;

    @Override
    public int layoutResID() {
        return R.layout.fragment_web_view;
    }

    @Override
    protected void onMenuSelected(View menu, int id) {
        StatService.onEvent(this,"selectcalender","点击币选日历");
        showCalendarPop();
    }

    @Override
    public void onBind(Bundle savedInstanceState) {
        setTitle(R.string.home_currency_select);
        addImageMenu(R.drawable.riqi, 0);

        // mFailed is the click listener LoadViewHelper receives for retrying after an error.
        mHelper = new LoadViewHelper(webView, mFailed);

        WebSettings settings = webView.getSettings();
        //设置webView支持javascript脚本
        settings.setJavaScriptEnabled(true);
        //设置webView可以自适应屏幕的大小
        settings.setUseWideViewPort(true);
        //设置webView加载页面自适应屏幕大小
        settings.setLoadWithOverviewMode(true);
        //当页面包含到多媒体插件的时候，设置支持插件
        settings.setPluginState(WebSettings.PluginState.ON);
        //可以让页面有更多的文本复杂操作,比如打开一个新的窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //启用应用缓存
        settings.setAppCacheEnabled(true);
        //缓存相关设置
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        //设置WebViewClient，处理加载错误和加载完成
        webView.setWebViewClient(new WebViewClient() {
            // Set by an error during the current load so that onPageFinished does not hide the
            // error view. It is cleared when the load finishes, so the next load starts clean.
            boolean isError;
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The error view appears 300 ms after the error, on the main thread, through a
                // timer registered with getRxManager().
                getRxManager().add(Observable.timer(300, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> mHelper.showError()));

                isError = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                if (!isError){
                    mHelper.restore();
                }
                isError = false;

            }
        });


        filterDelayed();
    }


    private void showCalendarPop(){
        // The popup and calendar are built on first open and reused afterwards. The popup is
        // focusable and closes on an outside touch.
        if (mPop == null){
            View contentView = LayoutInflater.from(this)
                    .inflate(R.layout.layout_date_pop, null);

            mPop = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);

            mPop.setOutsideTouchable(true);
            mPop.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.colorAccent)));


            final CalendarView calendarView = (CalendarView) contentView.findViewById(R.id.calendar_view);
            calendarView.shouldAnimateOnEnter(true)
                    .setMultiSelectDayEnabled(false)
                    .setOnDateClickListener(selectedDate -> {
                        final Calendar calendar = Calendar.getInstance(Locale.getDefault());
                        calendar.setTime(selectedDate);

                        // Choosing today clears mDate so filter takes the current time, while any
                        // other day is stored as chosen. Either way the page reloads and the popup
                        // closes.
                        if (CalendarUtils.isToday(calendar)){
                            Logger.e("today");
                            mDate = null;
                            filterDelayed();
                        }else{
                            mDate = selectedDate;
                            filterDelayed();
                        }
                        mPop.dismiss();
                    });
        }

        mPop.showAsDropDown(mTitle);
    }


    private void filterDelayed(){
        mHelper.showLoading();
        // The 200 ms delay runs on mHandler, which is created along with the activity on the main
        // thread.
        mHandler.postDelayed(() -> filter(), 200);
    }
    private void filter(){
        if (mDate==null){
            mDate = new Date(System.currentTimeMillis());
        }
        Logger.e("date : "+mDate);
        // Unlike dateFormat, this pattern pads month and day to two digits. The full URL is kept
        // in mUrl so the retry listener can reload the same page.
        final SimpleDateFormat urlDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        final String day = urlDateFormat.format(mDate);
        webView.loadUrl(mUrl="http://assets.example/showasset.html?like="+day);
        Logger.d(mUrl);
        isFailed = false;
    }


    private final Handler mHandler = new Handler();

    private final View.OnClickListener mFailed = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            // When isFailed is set, the whole date filter runs again. Otherwise the loading view
            // shows and the last URL in mUrl is reloaded.
            if (isFailed){
                filterDelayed();
            }else{
                mHelper.showLoading();
                webView.loadUrl(mUrl);
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Back steps through the WebView's page history first and leaves the screen only when
        // there is no history left.
        if (webView.canGoBack()){
            webView.goBack();
        }else{
            super.onBackPressed();
        }
    }
}
