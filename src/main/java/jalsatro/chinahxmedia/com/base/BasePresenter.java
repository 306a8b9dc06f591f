/*
 * Links a screen to its model and view through a single onCreate(host) call. The host is stored
 * once and used for everything. The accessors below work out the activity, context, intent and
 * arguments from it, whether it is an activity or a fragment. The hooks are empty defaults that
 * the base screens call in this order: onCreate, which runs onAttached, then onPrepared, onResume
 * and onPause, onStop, and finally onDetached.
 */
package jalsatro.chinahxmedia.com.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import jalsatro.chinahxmedia.com.assit.InstanceUtils;

/**
 * Base of the presenters. onCreate binds it to its screen, an activity or a fragment, which is
 * also its view; the model is made from the screen's second type argument.
 */
public abstract class BasePresenter<M, V> {

    protected M mModel;
    protected V mView;

    private Object mHost;
    private RxManager mRxManager;

    @SuppressWarnings("unchecked")
    public void onCreate(Object host) {
        mHost = host;
        // This cast is unchecked because V is erased, so a host that does not implement V only
        // fails later, where mView is used as V.
        mView = (V) host;
        // Index 1 selects the host's second type argument, M.
        mModel = InstanceUtils.getInstance(host, 1);
        onAttached();
    }

    public void onAttached() {
    }

    public void onPrepared() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDetached() {
        // Null if getRxManager was never called, in which case there is nothing to end.
        if (mRxManager != null)
            mRxManager.unsubscribe();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public RxManager getRxManager() {
        if (mRxManager == null)
            mRxManager = new RxManager();
        return mRxManager;
    }

    public Fragment getFragment() {
        return mHost instanceof Fragment ? (Fragment) mHost : null;
    }

    public Activity getActivity() {
        // For a fragment that is not attached this is null, and getContext then returns null while
        // getIntent and finish throw.
        return mHost instanceof Fragment ? ((Fragment) mHost).getActivity() : (Activity) mHost;
    }

    public Context getContext() {
        return getActivity();
    }

    public Intent getIntent() {
        return getActivity().getIntent();
    }

    public Bundle getArguments() {
        // Fragments read their arguments. Activities read the extras of their starting intent,
        // which may be null.
        return mHost instanceof Fragment ? ((Fragment) mHost).getArguments() : getIntent().getExtras();
    }

    public void finish() {
        getActivity().finish();
    }
}
