/*
 * Runs each screen's presenter in step with the fragment lifecycle. The presenter lives as long as
 * the fragment: it is made in onCreate and detached in onDestroy. onDestroyView only clears the
 * subscriptions tied to the view, so a view rebuilt from the back stack runs onBind and onPrepared
 * again with the same presenter. The fragment's own RxManager is made on demand by getRxManager
 * and dropped with each view.
 */
package jalsatro.chinahxmedia.com.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jalsatro.chinahxmedia.com.assit.InstanceUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the fragments: inflates layoutResID() and binds it. The presenter is made from the first
 * type argument, P, once, with the fragment; onBind runs before its onPrepared each time the view is made.
 */
public abstract class BaseFragment<P extends BasePresenter, M extends BaseModel> extends Fragment {

    /**
     * Null when InstanceUtils yields nothing, which is why every lifecycle forward checks it
     * first.
     */
    protected P mPresenter;
    private Unbinder mUnbinder;
    /**
     * Lives only as long as one view; onDestroyView sets it back to null.
     */
    private RxManager mRxManager;

    public abstract int layoutResID();

    public abstract void onBind(View contentView, Bundle savedInstanceState);

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Index 0 selects P. The presenter's own onCreate then asks for index 1, M, with this
        // fragment as the host.
        mPresenter = (P) InstanceUtils.getInstance(this, 0);
        if (mPresenter != null)
            mPresenter.onCreate(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View contentView = inflater.inflate(layoutResID(), container, false);
        // Kept so onDestroyView can release the bound view fields.
        mUnbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onBind runs first so the views and listeners it sets up already exist when the
        // presenter's onPrepared starts its work.
        onBind(view, savedInstanceState);
        if (mPresenter != null)
            mPresenter.onPrepared();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null)
            mPresenter.onResume();
    }

    @Override
    public void onPause() {
        // The presenter pauses before the fragment's own onPause, the reverse of the order used in
        // onResume.
        if (mPresenter != null)
            mPresenter.onPause();
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mPresenter != null)
            mPresenter.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) // the view's requests and events end with it
            mPresenter.getRxManager().clear();
        if (mRxManager != null)
            mRxManager.unsubscribe();
        mRxManager = null;
        // Unbinding drops the references to the old view, so the ButterKnife fields do not point
        // at views that are gone.
        if (mUnbinder != null)
            mUnbinder.unbind();
        mUnbinder = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // onDetached unsubscribes whatever the presenter's RxManager still holds.
        if (mPresenter != null)
            mPresenter.onDetached();
        super.onDestroy();
    }

    public RxManager getRxManager() {
        if (mRxManager == null)
            mRxManager = new RxManager();
        return mRxManager;
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(getContext(), clazz));
    }

    /**
     * The extra is keyed by the target class's simple name, as BaseSimpleActivity reads it back.
     */
    public void startActivity(Class<? extends Activity> clazz, Parcelable p) {
        Bundle bn = new Bundle();
        bn.putParcelable(clazz.getSimpleName(), p);
        startActivity(new Intent(getContext(), clazz).putExtras(bn));
    }
}
