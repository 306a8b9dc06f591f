/*
 * Base for activities. It registers the activity with AppManager, inflates and binds its layout,
 * makes a presenter through InstanceUtils and passes lifecycle calls on to it. For the whole life
 * of the activity it also listens for the local "EXIT_APP" broadcast. If that broadcast comes
 * while the activity is in front, a dialog that cannot be dismissed leads the user back to the
 * login screen. Extras are sent under the target class's simple name, which is how
 * startActivity(Class, Parcelable) and getIntentParcelable find each other.
 */
package jalsatro.chinahxmedia.com.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.CallSuper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import jalsatro.chinahxmedia.com.assit.AppManager;
import jalsatro.chinahxmedia.com.assit.InstanceUtils;
import jalsatro.chinahxmedia.com.assit.prefs.DribblePrefs;
import jalsatro.chinahxmedia.com.assit.tclogic.TCLoginMgr;
import jalsatro.chinahxmedia.com.ui.view.activity.LoginActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * BaseActivity without the shared title-bar frame: layoutResID() is the whole screen.
 */
public abstract class BaseSimpleActivity<P extends BasePresenter, M extends BaseModel> extends AppCompatActivity {

    protected P mPresenter;
    protected Unbinder mUnbinder;
    private RxManager mRxManager;
    private LocalBroadcastManager mLocalBroadcastManager;
    /**
     * Every live activity receives the broadcast, but only the one whose isForeground is set shows
     * the dialog, so a single exit event raises one dialog rather than one per activity in the
     * stack. The text becomes the dialog title.
     */
    private final BroadcastReceiver mExitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isForeground)
                showErrorAndQuit("您的帐号可能在别处登录，请重新登录");
        }
    };

    /**
     * True only between onResume and onPause.
     */
    protected boolean isForeground;

    public abstract int layoutResID();

    public abstract void onBind(Bundle savedInstanceState);

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        // A layoutResID of 0 skips both setContentView and binding, which leaves mUnbinder null.
        if (layoutResID() != 0) {
            setContentView(layoutResID());
            mUnbinder = ButterKnife.bind(this);
        }
        // Index 0 selects P.
        mPresenter = (P) InstanceUtils.getInstance(this, 0);
        if (mPresenter != null)
            mPresenter.onCreate(this);
        // The presenter is attached before onBind, so the subclass can already use mPresenter
        // there. onPrepared follows, so the views exist when it runs.
        onBind(savedInstanceState);
        if (mPresenter != null)
            mPresenter.onPrepared();
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        // Registered after onBind. A broadcast sent during onBind itself is therefore not seen.
        mLocalBroadcastManager.registerReceiver(mExitReceiver, new IntentFilter("EXIT_APP"));
    }

    public RxManager getRxManager() {
        if (mRxManager == null)
            mRxManager = new RxManager();
        return mRxManager;
    }

    public void startActivity(Class<? extends Activity> clazz) {
        super.startActivity(new Intent(this, clazz));
    }

    public void startActivity(Class<? extends Activity> clazz, Parcelable p) {
        Bundle bn = new Bundle();
        // For example, starting LoginActivity stores p under the key "LoginActivity".
        bn.putParcelable(clazz.getSimpleName(), p);
        super.startActivity(new Intent(this, clazz).putExtras(bn));
    }

    /**
     * What startActivity(Class, Parcelable) put under this class's simple name, or null.
     */
    public Parcelable getIntentParcelable() {
        Bundle bn = getIntent().getExtras();
        // getClass() is the started activity's own class, so this matches the key written by
        // startActivity(Class, Parcelable).
        return bn == null ? null : bn.getParcelable(getClass().getSimpleName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mPresenter != null)
            mPresenter.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @CallSuper
    @Override
    protected void onResume() {
        // Set before the presenter resumes, so an exit broadcast handled after this point shows
        // its dialog.
        isForeground = true;
        if (mPresenter != null)
            mPresenter.onResume();
        super.onResume();
    }

    @CallSuper
    @Override
    protected void onPause() {
        // Cleared first, so an exit broadcast that arrives while pausing raises no dialog.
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
        // Unregistered first, so no dialog can be raised on an activity that is being torn down.
        mLocalBroadcastManager.unregisterReceiver(mExitReceiver);
        if (mRxManager != null)
            mRxManager.unsubscribe();
        if (mPresenter != null)
            mPresenter.onDetached();
        if (mUnbinder != null)
            mUnbinder.unbind();
        // Removal comes last, after the presenter and bindings have been released.
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    private void showErrorAndQuit(String errorMsg) {
        // The only button dismisses the dialog and then runs unnormalLogin.
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(errorMsg).setPositiveButton("确定", (d, which) -> {
            d.dismiss();
            unnormalLogin();
        }).create();
        // Neither back nor a tap outside closes the dialog, so the button is the only way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Clears the stored login and the IM session, then opens the login.
     */
    protected void unnormalLogin() {
        DribblePrefs.get(this).logout();
        TCLoginMgr.getInstance().logout();
        // This activity is not finished here; it stays in the stack under the login screen.
        startActivity(LoginActivity.class);
    }
}
