/*
 * Shows a web page in a WebView, taking its address from the intent's "url" extra. initWebView,
 * called from onBind, turns on zoom controls, wide viewport and JavaScript, then hides the loading
 * spinner once a page finishes. The pause and resume overrides forward those lifecycle events to
 * the WebView. The back button closes the screen.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.base.BaseSimpleActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class LiveChannelActivity extends BaseSimpleActivity {

    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.main_title)
    TextView mainTitle;
    @BindView(R.id.wv_live)
    WebView wvLive;
    @BindView(R.id.view_status_bar_masking)
    View viewStatusBarMasking;
    /**
     * Assigned from wvLive in initWebView and not read elsewhere in this class.
     */
    private WebSettings settings;

    @BindView(R.id.pb_live_progress)
    ProgressBar pbLiveProgress;

    @Override
    public int layoutResID() {
        return R.layout.activity_live_channel;
    }

    @Override
    public void onBind(Bundle savedInstanceState) {
        initWebView();

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields in this class, including the WebView and progress bar that
        // initWebView uses.
        ButterKnife.bind(this);
    }

    private void initWebView() {

        settings = wvLive.getSettings();
        //设置webview支持缩放
        settings.setBuiltInZoomControls(true);
        //支持宽视口
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);

        // The progress bar is only ever set to GONE here and is never shown again, so later page
        // loads show no spinner.
        wvLive.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                pbLiveProgress.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

        });
        // Reads the address from the "url" extra of the intent that started this activity.
        String url = getIntent().getStringExtra("url");
        wvLive.loadUrl(url);

    }

    @Override
    protected void onPause() {
        // WebView.onPause and onResume exist only from Honeycomb (API 11), so older platforms skip
        // these calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            wvLive.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            wvLive.onResume();
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        // Only the back button is wired to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
