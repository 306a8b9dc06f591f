/*
 * Loads a page URL from the intent into a WebView and lets the user share it. onBind sets up the
 * WebView and starts loading before it reads the title and con extras. The share button later
 * hands those extras, together with the URL, to a dialog. The progress bar stays until a page
 * finishes loading, and on API 11 and above the WebView is paused and resumed with the activity.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.base.BaseSimpleActivity;
import jalsatro.chinahxmedia.com.view.ShareDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class BannerDetailActivity extends BaseSimpleActivity {

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.view_status_bar_masking)
    View viewStatusBarMasking;
    @BindView(R.id.main_title)
    TextView mainTitle;
    @BindView(R.id.ib_share)
    ImageButton ibShare;
    @BindView(R.id.collection_app_bar)
    AppBarLayout collectionAppBar;
    @BindView(R.id.wv_live)
    WebView wvLive;
    @BindView(R.id.pb_live_progress)
    ProgressBar pbLiveProgress;
    @BindView(R.id.back)
    ImageButton back;
    private WebSettings settings;
    private String url;
    private ShareDialog mDialog;
    private String title;
    private String con;

    @Override
    public int layoutResID() {
        return R.layout.activity_banner_detail;
    }

    @Override
    public void onBind(Bundle savedInstanceState) {
        initWebView();
        title = getIntent().getStringExtra("title");
        con = getIntent().getStringExtra("con");
    }

    private void initWebView() {
        settings = wvLive.getSettings();
        // Zoom controls, a wide viewport and JavaScript are enabled before the client is set and
        // the URL is loaded.
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        wvLive.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Hides the progress bar when the first page finishes; nothing here shows it again
                // for later navigations in the view.
                pbLiveProgress.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }
        });
        url = getIntent().getStringExtra("url");
        wvLive.loadUrl(url);
    }

    @Override
    protected void onPause() {
        // WebView.onPause exists from API 11, hence the version check; it pauses the WebView
        // before the activity itself pauses.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            wvLive.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the WebView only after the activity has resumed, in the reverse order of
        // onPause.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            wvLive.onResume();
        }
    }

    @SuppressWarnings("unused")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.ib_back, R.id.ib_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.ib_share:
                // The dialog is built once, on the first share tap, with the title, con and url
                // held at that moment; later taps reuse it.
                if(mDialog==null){
                    mDialog=new ShareDialog(this);
                    mDialog.setShareText(title,con);
                    mDialog.setUrl(url);
                }
                mDialog.show();
                break;
        }
    }
}
