/*
 * Shows the settings screen: the current cache size, a logout button that appears only while
 * logged in, and entries for clearing the cache, opening info pages, sharing the app, giving
 * feedback and logging out. onBind reads the login state, then registers a listener that shows or
 * hides the logout button, and onDestroy removes that same listener. Cache clearing runs through
 * an Rx pipeline held by the activity's Rx manager. On success it refreshes the displayed size and
 * posts a "cache_clear" event.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.FileUtils;
import jalsatro.chinahxmedia.com.assit.Toastor;
import jalsatro.chinahxmedia.com.assit.prefs.DribblePrefs;
import jalsatro.chinahxmedia.com.assit.rx.RxSchedulers;
import jalsatro.chinahxmedia.com.assit.rx.RxSubscriber;
import jalsatro.chinahxmedia.com.assit.tclogic.TCLoginMgr;
import jalsatro.chinahxmedia.com.base.BaseActivity;
import jalsatro.chinahxmedia.com.data.entity.Html;
import jalsatro.chinahxmedia.com.view.ShareDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynovia.utils.DialogUtils;

import rx.Observable;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.setting_total_cache_size) TextView cache_size;
    @BindView(R.id.logout) Button btn_logout;
    private ShareDialog mShareDialog;
    /**
     * Kept in a field so that onDestroy can remove exactly the instance registered in onBind.
     */
    private DribblePrefs.DribbleLoginStatusListener mLoginListener;
    private DribblePrefs prefs;

    @Override
    public int layoutResID() {
        return R.layout.activity_setting;
    }


    @Override
    public void onBind(Bundle savedInstanceState) {
        setTitle(R.string.system_setting);
        cache_size.setText(FileUtils.getTotalCacheSize(this));
        prefs = DribblePrefs.get(this);
        // Sets the current state once here; the listener registered next handles later login and
        // logout.
        btn_logout.setVisibility(prefs.isLoggedIn() ? View.VISIBLE : View.GONE);
        prefs.addLoginStatusListener(mLoginListener = new DribblePrefs.DribbleLoginStatusListener() {
            @Override
            public void onDribbleLogin() {
                btn_logout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDribbleLogout() {
                btn_logout.setVisibility(View.GONE);
            }
        });
    }

    @OnClick({ R.id.setting_clear_cache, R.id.setting_disclaimer, R.id.setting_share_app, R.id.setting_feed_back, R.id.setting_font, R.id.setting_about_us, R.id.logout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_clear_cache:
                // Cache clearing runs only from the dialog's positive button; the negative button
                // has no action.
                DialogUtils.dialogBuilder(this,"提示","是否确认清空缓存？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", (dialog, which) -> clearCache()).show();
                break;
            case R.id.setting_about_us:
                // This title is the about_us string, which SimpleHtmlActivity compares against so
                // that it adds no share menu for this page.
                startActivity(SimpleHtmlActivity.class, new Html(getString(R.string.about_us), "http://about.example/s/page", null, ""));
                break;
            case R.id.setting_disclaimer:
                startActivity(DisclaimerActivity.class);
                break;
            case R.id.setting_font:
                startActivity(FontSettingActivity.class);
                break;
            case R.id.setting_share_app:
                // The share dialog is created and filled in on the first tap only, then reused for
                // later taps.
                if (mShareDialog == null) {
                    mShareDialog = new ShareDialog(this);
                    mShareDialog.setShareText("让信任链接一切").setUrl("http://download.example/app").setImageUrl(null);
                }
                mShareDialog.show();
                break;
            case R.id.setting_feed_back:
                startActivity(FeedbackActivity.class);
                break;
            case R.id.logout:
                // After confirmation, logs out of TCLoginMgr first and then clears the login state
                // held by DribblePrefs.
                DialogUtils.dialogBuilder(this, "提示", "是否确认退出当前账号？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", (iDialog, which) -> {
                            TCLoginMgr.getInstance().logout();
                            DribblePrefs.get(SettingActivity.this).logout();
                        }).show();
                break;
        }
    }

    private void clearCache() {
        // The clearing call sits inside Observable.create, so it runs only once the chain is
        // subscribed. The subscription is added to the Rx manager, and scheduling comes from
        // RxSchedulers.io_main().
        getRxManager().add(Observable.create((Observable.OnSubscribe<Boolean>) subscriber -> {
            subscriber.onNext(FileUtils.clearAllCache(SettingActivity.this));
            subscriber.onCompleted();
        }).compose(RxSchedulers.io_main()).subscribe(new RxSubscriber<Boolean>(SettingActivity.this, "正在清除缓存...") {
            @Override
            public void onSucceed(Boolean aBoolean) {
               // A false result leaves the shown size unchanged and posts no event.
               if (aBoolean) {
                   Toastor.show("缓存清除成功");
                   cache_size.setText(FileUtils.getTotalCacheSize(SettingActivity.this));
                   getRxManager().post("cache_clear", null);
               }
            }
        }));
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so the prefs no longer refer to this activity's
        // listener.
        DribblePrefs.get(this).removeLoginStatusListener(mLoginListener);
        super.onDestroy();
    }
}
