/*
 * Shows a web page in a WebView with loading, error and empty overlays managed by LoadViewHelper.
 * The URL and a wide-viewport flag arrive in the arguments. onBind configures the WebView
 * settings, installs a client that shows or clears the error overlay, and starts the first load
 * when a URL is present. Tapping the failure overlay runs mFailed, which first asks an optional
 * OnRetryListener and otherwise reloads mUrl. Hosts can swap the URL, force an overlay state, step
 * back through history and change the text zoom.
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

/**
 * 资讯详情
 */
public class DetailWebFragment extends BaseFragment {

    @BindView(R.id.detail_web_view)
    WebView webView;
    private String mUrl;
    private LoadViewHelper mHelper;
    private boolean fitWeb;
    private SharedPreferences prefs;
    private OnRetryListener mRetryListener;

    @Override
    public void onPause() {
        if (webView != null){
            webView.reload();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (webView != null){
            webView.reload();
        }
        super.onDestroy();
        if (webView==null)
        {
        }
    }

    public static DetailWebFragment newInstance(String url) {
        DetailWebFragment fragment = new DetailWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("detail_web_view_url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The one-argument factory leaves the flag out, so onCreate's default of true applies.
     */
    public static DetailWebFragment newInstance(String url, boolean fitWeb) {
        DetailWebFragment fragment = new DetailWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("detail_web_view_url", url);
        bundle.putBoolean("detail_web_view_FIT", fitWeb);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUrl = getArguments().getString("detail_web_view_url", null);
        // A missing flag defaults to true, which turns the wide viewport on.
        fitWeb = getArguments().getBoolean("detail_web_view_FIT", true);
    }

    @Override
    public int layoutResID() {
        return R.layout.fragment_web_view;
    }

    @Override
    public void onBind(View contentView, Bundle savedInstanceState) {
        prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // mFailed is a final field set at construction, so it is already available as the
        // overlay's retry click handler here.
        mHelper = new LoadViewHelper(webView, mFailed);
        WebSettings webSettings = webView.getSettings();
        // fitWeb controls only the wide viewport; overview mode and the single-column layout are
        // always on.
        webSettings.setUseWideViewPort(fitWeb);//支持页面自适应
        webSettings.setJavaScriptEnabled(true);//支持JavaScript代码的执行；
        webSettings.setLoadWithOverviewMode(true);//支持页面自适应（缩放）
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持回流
        webSettings.setPluginState(WebSettings.PluginState.ON);//支持插件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setWebViewClient(new WebViewClient() {
            // Marks a load that reported an error, so onPageFinished leaves the error overlay up
            // instead of restoring the page.
            boolean isError;

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Shows the error overlay 300 ms later on the main thread, with the timer tracked
                // by the fragment's Rx manager.
                getRxManager().add(Observable.timer(300, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> mHelper.showError()));
                isError = true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // For example, an error sets isError, so finish skips restore and clears the flag;
                // the next successful load then restores the page normally.
                if (!isError) mHelper.restore();
                isError = false;
            }
        });
        // With a null or empty URL nothing loads and no overlay is shown until loadUrl is called.
        if (!TextUtils.isEmpty(mUrl)) {
            webView.loadUrl(mUrl);
            mHelper.showLoading();
        }
    }

    /**
     * Recording mUrl makes the retry handler reload this latest URL. No loading overlay is shown
     * from this method.
     */
    public void loadUrl(String url) {
        mUrl = url;
        webView.loadUrl(url);
    }

    /**
     * Uses the same 300 ms delay as the client's error path.
     */
    public void showError() {
        getRxManager().add(Observable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> mHelper.showError()));
    }

    public void showEmpty() {
        getRxManager().add(Observable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> mHelper.showEmpty()));
    }

    public void showLoading() {
        mHelper.showLoading();
    }

    /**
     * Returns true when it stepped back in the page history, and false to let the host handle the
     * back press.
     */
    public boolean onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * 缩小文字
     */
    public void setTextShrink() {
        WebSettings webSettings = webView.getSettings();
        int textZoom = webSettings.getTextZoom();
        // Lowers the zoom in steps of 10, for example from 100 to 90; a zoom of 40 or less is set
        // to 40.
        int size = textZoom > 40 ? textZoom - 10 : 40;
        webSettings.setTextZoom(size);
    }

    /**
     * 放大文字
     */
    public void setTextExpand() {
        WebSettings webSettings = webView.getSettings();
        int textZoom = webSettings.getTextZoom();
        // Raises the zoom in steps of 10, for example from 100 to 110; a zoom of 200 or more is
        // set to 200.
        int size = textZoom < 200 ? textZoom + 10 : 200;
        webSettings.setTextZoom(size);
    }

    /**
     * Returning true means the listener handled the retry, and the default reload of mUrl is
     * skipped.
     */
    public interface OnRetryListener {
        boolean onRetry();
    }

    public void setOnRetryListener(OnRetryListener listener) {
        mRetryListener = listener;
    }

    private final View.OnClickListener mFailed = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A listener that returns false falls through to the default reload of mUrl; with no
            // stored URL, the tap does nothing.
            if (mRetryListener != null) {
                if (mRetryListener.onRetry()) return;
            }
            if (!TextUtils.isEmpty(mUrl)) {
                mHelper.showLoading();
                webView.loadUrl(mUrl);
            }
        }
    };
}
