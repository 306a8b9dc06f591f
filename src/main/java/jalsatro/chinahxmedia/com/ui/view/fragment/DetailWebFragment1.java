/*
 * Shows a web page whose URL comes from the fragment arguments, with a LoadViewHelper that swaps
 * the WebView for loading, error or empty views. onCreate reads the URL, onBind sets up the
 * WebView, installs a client that tracks errors for each page load, and starts loading. Error and
 * empty views appear after a 300 ms timer that is delivered on the main thread and registered with
 * the fragment's Rx manager. Tapping the failure view first asks an optional retry listener and
 * otherwise reloads the stored URL. The host can also step back through page history and change
 * the text zoom.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.LoadViewHelper;
import jalsatro.chinahxmedia.com.base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class DetailWebFragment1 extends BaseFragment
{
    @BindView(R.id.detail_web_view) WebView webView;
    @BindView(R.id.pb_lives_progress) ProgressBar pbLivesProgress;
    private SharedPreferences prefs;

    private boolean fitWeb;
    private String mUrl;
    /**
     * Created in onBind, so showLoading, showError, showEmpty and the failure click only work
     * after onBind has run.
     */
    private LoadViewHelper mHelper;
    private OnRetryListener mRetryListener;

    Unbinder unbinder;

    @Override
    public void onPause()
    {
        if(webView!=null)
            webView.reload();
        super.onPause();
    }
    @Override
    public void onDestroy()
    {
        if(webView!=null)
            webView.reload();
        super.onDestroy();
        if(webView!=null)
        {
        }
    }

    /**
     * Use a factory rather than the bare constructor: onCreate calls getArguments() directly and
     * needs the bundle these factories set.
     */
    public static DetailWebFragment1 newInstance(String url) {
        DetailWebFragment1 fragment = new DetailWebFragment1();
        Bundle bundle = new Bundle();
        bundle.putString("detail_web_view_url", url);
        fragment.setArguments(bundle);
        return fragment;
    }
    public static DetailWebFragment1 newInstance(String url, boolean fitWeb) {
        DetailWebFragment1 fragment = new DetailWebFragment1();
        Bundle bundle = new Bundle();
        bundle.putString("detail_web_view_url", url);
        bundle.putBoolean("detail_web_view_FIT", fitWeb);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mUrl = getArguments().getString("detail_web_view_url", null);
        // The one-argument factory stores no fit flag, so fitWeb falls back to true here.
        fitWeb = getArguments().getBoolean("detail_web_view_FIT",true);
    }

    /**
     * Called by the failure view's click handler before its own reload runs.
     */
    public interface OnRetryListener
    {
        /**
         * 异常时,重试事件
         * @return true,拦截;false,不拦截
         */
        boolean onRetry();
    }

    @Override
    public int layoutResID() {
        return R.layout.fragment_web_view1;
    }

    @Override
    public void onBind(View contentView, Bundle savedInstanceState)
    {
        prefs = PreferenceManager.getDefaultSharedPreferences(getContext());

        // mFailed is a field initializer, so it already exists when onBind hands it to the helper
        // as the failure view's click handler.
        mHelper = new LoadViewHelper(webView, mFailed);

        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);//DOM Storage
        webSettings.setDatabaseEnabled(true);//启用数据库
        // LOAD_DEFAULT uses cached content while it is valid and otherwise goes to the network.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        webView.setWebViewClient(new WebViewClient()
        {
            // Set for a failed load and read in onPageFinished for the same load. It keeps a
            // failed page from restoring the content view.
            boolean isError;

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
            {
                // Observable.timer emits off the main thread, so observeOn moves the showError
                // call back to the UI thread 300 ms after the error.
                getRxManager().add(Observable.timer(300, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>()
                        {
                            @Override
                            public void call(Long aLong)
                            {
                                mHelper.showError();
                            }
                        }));

                // Set at once, not in the delayed callback, so onPageFinished for this load sees
                // it even if it runs before the timer fires.
                isError = true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);

                // Example: a failed load sets isError, onPageFinished skips restore and resets the
                // flag, and the next clean load restores the content view.
                if (!isError)
                {
                    mHelper.restore();
                }
                // Reset after every finish so that one error does not block restore on later
                // loads.
                isError = false;
            }
        });
        webView.loadUrl(mUrl);

    }

    /**
     * 加载网络
     *
     * @param url
     */
    public void loadUrl(String url) {
        // Stored so that a retry from the failure view reloads this URL instead of the first one.
        mUrl = url;
        webView.loadUrl(url);
    }

    /**
     * 显示错误
     */
    public void showError() {
        // Uses the same 300 ms main-thread delay as the client's error path, so both ways of
        // showing the error behave alike.
        getRxManager().add(Observable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        mHelper.showError();
                    }
                }));
    }

    /**
     * 显示空
     */
    public void showEmpty() {
        getRxManager().add(Observable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        mHelper.showEmpty();
                    }
                }));
    }
    public void showLoading() {
        mHelper.showLoading();
    }

    public boolean onBackPressed() {
        // Returns true when the WebView used up the back press by going back in its history; false
        // lets the host handle it.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public void setTextShrink() {
        WebSettings webSettings = webView.getSettings();
        int textSize = webSettings.getTextZoom();
        // Lowers the zoom by 10 per call. From 100 it goes 90, 80, down to 40, then stays at 40.
        textSize = textSize > 40 ? textSize - 10 : 40;
        webSettings.setTextZoom(textSize);
    }

    public void setTextExpand() {
        WebSettings webSettings = webView.getSettings();
        int textSize = webSettings.getTextZoom();
        // Raises the zoom by 10 per call. From 100 it goes 110, 120, up to 200, then stays at 200.
        textSize = textSize < 200 ? textSize + 10 : 200;
        webSettings.setTextZoom(textSize);
    }

    public void setOnRetryListener(OnRetryListener listener)
    {
        mRetryListener = listener;
    }
    private void onReceivedError(int errorCode)
    {

    }
    private final View.OnClickListener mFailed = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // A listener that returns true handles the retry itself, and the built-in reload is
            // skipped.
            if (mRetryListener != null && mRetryListener.onRetry())
            {
                return;
            }

            // With no URL stored, nothing happens and the failure view stays up.
            if (!TextUtils.isEmpty(mUrl))
            {
                // The loading view replaces the failure view first; onPageFinished restores the
                // content if this load has no error.
                mHelper.showLoading();
                webView.loadUrl(mUrl);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =super.onCreateView(inflater, container, savedInstanceState);
        // Binds again on every view creation. The Unbinder is kept so onDestroyView can release
        // these views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null, so no view method may be called after this until the
        // view is created again.
        unbinder.unbind();
    }

}
