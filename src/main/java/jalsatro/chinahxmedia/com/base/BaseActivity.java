/*
 * Wraps a subclass screen in a common frame holding a title bar, back arrow, menu container and
 * content area, and links an optional presenter to the activity lifecycle. onCreate inflates the
 * frame, puts the layout from layoutResID into the content area through the overridden
 * setContentView, then creates the presenter and calls onBind between its onCreate and onPrepared
 * callbacks. Added menu items and the back arrow share one click listener that routes to
 * onMaskNavigateUp or onMenuSelected. An "EXIT_APP" local broadcast received while the screen is
 * resumed shows a blocking dialog whose button logs out and opens LoginActivity.
 */
package jalsatro.chinahxmedia.com.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.CallSuper;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.AppManager;
import jalsatro.chinahxmedia.com.assit.InstanceUtils;
import jalsatro.chinahxmedia.com.assit.prefs.DribblePrefs;
import jalsatro.chinahxmedia.com.assit.tclogic.TCLoginMgr;
import jalsatro.chinahxmedia.com.ui.view.activity.LoginActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cynovia.app.StatusBarCompat;
import com.cynovia.utils.DisplayUtils;

import java.io.Serializable;

public abstract class BaseActivity<P extends BasePresenter, M extends BaseModel> extends AppCompatActivity {
    protected ViewGroup mTitleBar, mContent, mMenu;
    protected TextView mTitle;
    protected ImageButton mBackArrow;

    /**
     * 主要Presenter，处理主要任务
     */
    protected P mPresenter;
    protected Unbinder mUnbinder;
    private RxManager mRxManager;
    private LocalBroadcastManager mLocalBroadcatManager;
    private BroadcastReceiver mExitBroadcastReceiver;

    /**
     * Set true in onResume and false in onPause; the exit receiver checks it, so a paused or
     * stopped activity ignores the broadcast.
     */
    protected boolean isForeground;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        StatusBarCompat.setColorNoTranslucent(this, ContextCompat.getColor(this, R.color.colorUserCenterBg));
        // The frame goes in through the delegate rather than this class's setContentView, because
        // that override inserts into mContent, which is still null here.
        getDelegate().setContentView(R.layout.activity_base);
        mTitleBar = (ViewGroup) findViewById(R.id.title_bar);
        mContent = (ViewGroup) findViewById(R.id.content);
        mTitle = (TextView) findViewById(R.id.tv_title);
        mBackArrow = (ImageButton) findViewById(R.id.back_arrow);
        mMenu = (ViewGroup) findViewById(R.id.layout_menu_container);

        // Caps the title at four sevenths of the screen width in integer math; a 1080 px wide
        // screen gives 4320 / 7 = 617 px.
        mTitle.setMaxWidth(DisplayUtils.getScreenWidth(this) * 4 / 7);
        mBackArrow.setOnClickListener(mClick);

        // A return of 0 skips inflation and leaves mContent empty. The frame views must be looked
        // up before this call, since setContentView writes into mContent and binds ButterKnife
        // fields.
        if (layoutResID() != 0)
            setContentView(layoutResID());
        // The presenter comes from InstanceUtils and may be null, so every presenter call in this
        // class is guarded. It is created after the layout is bound, receives onCreate before the
        // subclass's onBind and onPrepared after it.
        mPresenter = (P) InstanceUtils.getInstance(this, 0);
        if (mPresenter != null)
            mPresenter.onCreate(this);
        onBind(savedInstanceState);
        if (mPresenter != null)
            mPresenter.onPrepared();

        // Registered last in onCreate and unregistered first in onDestroy.
        mLocalBroadcatManager = LocalBroadcastManager.getInstance(this);
        mExitBroadcastReceiver = new ExitBroadcastRecevier();
        mLocalBroadcatManager.registerReceiver(mExitBroadcastReceiver, new IntentFilter("EXIT_APP"));
    }

    /**
     * One listener serves the back arrow and every item added through addImageMenu or addTextMenu;
     * a menu item given the id R.id.back_arrow would be handled as back navigation.
     */
    private final View.OnClickListener mClick = v -> {
        if (v.getId() == R.id.back_arrow)
            onMaskNavigateUp();
        else
            onMenuSelected(v, v.getId());
    };

    protected void onMaskNavigateUp() {
        finish();
    }

    protected void onMenuSelected(View v, int id) {
    }

    public abstract int layoutResID();

    public abstract void onBind(Bundle savedInstanceState);

    public ImageView addImageMenu(Drawable draw, int id) {
        // Inflated with attachToRoot false so it gets layout params from mMenu without being
        // added, then inserted at index 0, placing each new item before all earlier ones.
        ImageView ig = (ImageView) getLayoutInflater().inflate(R.layout.menu_image, mMenu, false);
        ig.setId(id);
        ig.setImageDrawable(draw);
        ig.setOnClickListener(mClick);
        mMenu.addView(ig, 0);
        return ig;
    }

    public ImageView addImageMenu(@DrawableRes int resId, int id) {
        return addImageMenu(ContextCompat.getDrawable(this, resId), id);
    }

    public TextView addTextMenu(CharSequence text, int id) {
        TextView t = (TextView) getLayoutInflater().inflate(R.layout.menu_text, mMenu, false);
        int py = (int) DisplayUtils.dp2px(this, 8);
        // Right padding is 0 only for an item added to an empty container, which stays last
        // because later items go in ahead of it. With 8 dp at density 3 the other paddings are 24
        // px.
        t.setPadding(py, py, mMenu.getChildCount() == 0 ? 0 : py, py);
        t.setId(id);
        t.setText(text);
        t.setOnClickListener(mClick);
        mMenu.addView(t, 0);
        return t;
    }

    public TextView addTextMenu(@StringRes int textResId, int id) {
        return addTextMenu(getString(textResId), id);
    }

    public void setNavigationIcon(Drawable icon) {
        mBackArrow.setImageDrawable(icon);
    }

    public void setNavigationIcon(@DrawableRes int resId) {
        mBackArrow.setImageResource(resId);
    }

    @Override
    public void setTitle(CharSequence text) {
        mTitle.setText(text);
    }

    @Override
    public void setTitle(int textId) {
        mTitle.setText(textId);
    }

    /**
     * Created lazily; onDestroy unsubscribes it only if it was ever requested.
     */
    public RxManager getRxManager() {
        if (mRxManager == null)
            mRxManager = new RxManager();
        return mRxManager;
    }

    public <T extends Activity> void startActivity(Class<T> clazz) {
        super.startActivity(new Intent(this, clazz));
    }

    /**
     * Stores the extra under the target class's simple name, the same key getIntentSerializable
     * and getIntentParcelable read on the started screen using its own class name.
     */
    public <T extends Activity> void startActivity(Class<T> clazz, Serializable ser) {
        Bundle bn = new Bundle();
        bn.putSerializable(clazz.getSimpleName(), ser);
        super.startActivity(new Intent(this, clazz).putExtras(bn));
    }

    public <T extends Activity> void startActivity(Class<T> clazz, Parcelable p) {
        Bundle bn = new Bundle();
        bn.putParcelable(clazz.getSimpleName(), p);
        super.startActivity(new Intent(this, clazz).putExtras(bn));
    }

    /**
     * Returns null when the intent has no extras or nothing is stored under this class's simple
     * name.
     */
    public Parcelable getIntentParcelable() {
        Bundle bn = getIntent().getExtras();
        return bn == null ? null : bn.getParcelable(this.getClass().getSimpleName());
    }

    public Serializable getIntentSerializable() {
        Bundle bn = getIntent().getExtras();
        return bn == null ? null : bn.getSerializable(this.getClass().getSimpleName());
    }

    public <T extends Activity> void startActivityAndFinish(Class<T> clazz) {
        super.startActivity(new Intent(this, clazz));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mPresenter != null)
            mPresenter.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each overload clears mContent first, so a second call replaces the layout instead of
     * stacking it, and binds ButterKnife again so annotated fields refer to the new views.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        mContent.removeAllViews();
        getLayoutInflater().inflate(layoutResID, mContent, true);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view) {
        mContent.removeAllViews();
        mContent.addView(view);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        mContent.removeAllViews();
        mContent.addView(view, params);
        mUnbinder = ButterKnife.bind(this);
    }

    @CallSuper
    @Override
    protected void onResume() {
        // Overrides must call super, since the foreground flag that gates the exit dialog and the
        // presenter's resume and pause callbacks are handled here.
        isForeground = true;
        if (mPresenter != null)
            mPresenter.onResume();
        super.onResume();
    }

    @CallSuper
    @Override
    protected void onPause() {
        isForeground = false;
        if (mPresenter != null)
            mPresenter.onPause();
        super.onPause();
    }

    @CallSuper
    @Override
    protected void onStop() {
        if (mPresenter != null)
            mPresenter.onStop();
        super.onStop();
    }

    @CallSuper
    @Override
    protected void onDestroy() {
        // 解除 双向绑定
        mLocalBroadcatManager.unregisterReceiver(mExitBroadcastReceiver);
        // Teardown order: the receiver is already removed so no exit dialog can appear, then Rx
        // subscriptions end, the presenter detaches, views are unbound and the activity leaves
        // AppManager before super.onDestroy.
        if (mRxManager != null)
            mRxManager.unsubscribe();
        if (mPresenter != null)
            mPresenter.onDetached();
        if (mUnbinder != null)
            mUnbinder.unbind();
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }


    public class ExitBroadcastRecevier extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The action is compared with the string used in the IntentFilter; the foreground test
            // reads the enclosing activity's isForeground field.
            if (action.equals("EXIT_APP")) {
                if (isForeground) {
                    showErrorAndQuit("您的帐号可能在别处登录，请重新登录");
                }
            }
        }
    }

    private void showErrorAndQuit(String errorMsg) {
        AlertDialog.Builder ab = new AlertDialog.Builder(this).setTitle(errorMsg).setPositiveButton("确定", (dialog, which) -> {
            dialog.dismiss();
            unnormalLogin();

        });
        final AlertDialog dialog = ab.create();
        // With both the back key and outside touches disabled, the positive button is the only way
        // to close the dialog, and it always calls unnormalLogin.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**
     * Clears the login in DribblePrefs and TCLoginMgr, then opens LoginActivity; protected so a
     * subclass can change what the exit dialog leads to.
     */
    protected void unnormalLogin() {
        DribblePrefs.get(this).logout();
        TCLoginMgr.getInstance().logout();
        startActivity(LoginActivity.class);
    }


}
