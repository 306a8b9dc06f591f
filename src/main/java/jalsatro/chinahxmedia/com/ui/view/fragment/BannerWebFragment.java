/*
 * Hosts a WebView that loads one URL and reports its state through a LoadViewHelper wrapped around
 * it. The factories put the URL and an optional fit-to-screen flag in the arguments, and onCreate
 * reads them. onBind configures the WebView, installs a client that switches the helper between
 * loading, error and content, and starts the first load. A tap on the failed-load view calls
 * mFailed, which lets an OnRetryListener take over or else reloads the stored URL. Host code can
 * also load other URLs, show error or empty states, step the text zoom and route the back key into
 * the page history.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.LoadViewHelper;
import jalsatro.chinahxmedia.com.base.BaseFragment;

import butterknife.BindView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class BannerWebFragment extends BaseFragment {

    @BindView(R.id.detail_web_view) WebView webView;
    private OnRetryListener mRetryListener;
    private LoadViewHelper mHelper;
    private String mUrl;
    private SharedPreferences prefs;
    private boolean fitWeb;

    @Override
    public void onPause() {
        if (webView != null) {
            webView.reload();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.reload();
        }
        super.onDestroy();
        if (webView != null) {
        }
    }

    public static BannerWebFragment newInstance(String url) {
        BannerWebFragment fragment = new BannerWebFragment();
        Bundle args = new Bundle();
        args.putString("detail_web_view_url", url);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * fitWeb sets whether the WebView uses a wide viewport; the one-argument factory leaves it
     * out, so onCreate's default of true applies.
     */
    public static BannerWebFragment newInstance(String url, boolean fitWeb) {
        BannerWebFragment fragment = new BannerWebFragment();
        Bundle args = new Bundle();
        args.putString("detail_web_view_url", url);
        args.putBoolean("detail_web_view_FIT", fitWeb);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null or empty URL is allowed: onBind then skips the first load, and nothing loads
        // until loadUrl is called.
        mUrl = getArguments().getString("detail_web_view_url", null);
        fitWeb = getArguments().getBoolean("detail_web_view_FIT", true);
    }

    @Override
    public int layoutResID() {
        return R.layout.fragment_web_view;
    }

    @Override
    public void onBind(View contentView, Bundle savedInstanceState) {
        prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        int size = prefs.getInt("text_size", 110);
        // mFailed is a field initialised at construction, so it is already set when it is handed
        // to the helper here.
        mHelper = new LoadViewHelper(webView, mFailed);
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(fitWeb);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setWebViewClient(new WebViewClient() {

            // Set by onReceivedError and cleared in onPageFinished, so each load starts clean and
            // a failed load does not switch the helper back to the page.
            boolean isError;

            @Override
            public void onReceivedError(WebView view,
                                        int errorCode,
                                        String description,
                                        String failingUrl) {
                // The error view is shown after 300 ms on the main thread; the timer subscription
                // is tracked by the fragment's RxManager.
                getRxManager().add(Observable.timer(300, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            mHelper.showError();
                        }));
                isError = true;
            }

            @Override
            public void onPageStarted(WebView view,
                                      String url,
                                      Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Only a load without an error swaps the loading view back to the page.
                if (!isError) {
                    mHelper.restore();
                }
                isError = false;
            }
        });

        if (!TextUtils.isEmpty(mUrl)) {
            webView.loadUrl(mUrl);
            // showLoading follows loadUrl, so the loading view is up while the first page loads.
            mHelper.showLoading();
        }
    }

    public void loadUrl(String url) {
        // Storing the URL makes a retry reload this page rather than the first one; no loading
        // view is shown here.
        mUrl = url;
        webView.loadUrl(url);
    }

    private final View.OnClickListener mFailed = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mRetryListener != null) {
                // A listener returning true has handled the retry itself, so the default reload is
                // skipped.
                if (mRetryListener.onRetry()) {
                    return;
                }
            }
            if (!TextUtils.isEmpty(mUrl)) {
                mHelper.showLoading();
                webView.loadUrl(mUrl);
            }
        }
    };

    public void showError() {
        // Uses the same 300 ms deferred error view as the WebView client, for callers that detect
        // a failure themselves.
        getRxManager().add(Observable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    mHelper.showError();
                }));
    }

    public void showEmpty() {
        getRxManager().add(Observable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    mHelper.showEmpty();
                }));
    }

    public void showLoading() {
        mHelper.showLoading();
    }

    public boolean onBackPressed() {
        boolean isGoBack = false;
        // Returns true only when the WebView stepped back in its history; on false the caller
        // should handle the back key itself.
        if (webView.canGoBack()) {
            webView.goBack();
            isGoBack = true;
        }
        return isGoBack;
    }

    public void setTextShrink() {
        WebSettings webSettings = webView.getSettings();
        // Steps down by 10 while the zoom is above 40; from the WebView default of 100, six steps
        // reach 40, and later calls keep it at 40.
        webSettings.setTextZoom(webSettings.getTextZoom() > 40 ? webSettings.getTextZoom() - 10
                : 40);
    }

    public void setTextExpand() {
        WebSettings webSettings = webView.getSettings();
        // Steps up by 10 with 200 as the ceiling; from 100, ten steps reach 200.
        webSettings.setTextZoom(webSettings.getTextZoom() < 200 ? webSettings.getTextZoom() + 10
                : 200);
    }

    public void setOnRetryListener(OnRetryListener listener) {
        mRetryListener = listener;
    }

    /**
     * onRetry returns true when it has handled the retry itself, or false to let the fragment
     * reload mUrl.
     */
    public interface OnRetryListener {
        boolean onRetry();
    }

}
