/*
 * Wraps rx.Subscriber with three hooks and an optional progress dialog. onStart opens the dialog,
 * and onError or onCompleted close it before calling onFailed or onFinal. onNext only passes
 * values on, so every emitted item reaches onSucceed.
 */
package jalsatro.chinahxmedia.com.assit.rx;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import jalsatro.chinahxmedia.com.assit.Toastor;

import rx.Subscriber;

/**
 * Subscriber that hands the result to onSucceed, any error to onFailed, and then calls onFinal
 * either way. With a Context that is an Activity and a message, a progress dialog shows while the
 * request runs.
 */
public abstract class RxSubscriber<T> extends Subscriber<T> {

    private static final String TAG = "RxSubscriber";

    private Context mContext;
    private String mMessage;
    private ProgressDialog mDialog;

    public RxSubscriber() {
    }

    public RxSubscriber(Context context, String message) {
        mContext = context;
        mMessage = message;
    }

    @Override
    public void onStart() {
        // onStart runs on the thread that calls subscribe, before any subscribeOn switch, so the
        // dialog needs that thread to be the main one. A finishing activity gets no dialog.
        if (mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            mDialog = new ProgressDialog(mContext);
            mDialog.setMessage(mMessage);
            mDialog.setCancelable(true);
            // Cancelling the dialog unsubscribes, after which neither onFailed nor onFinal is
            // called.
            mDialog.setOnCancelListener(dialog -> unsubscribe());
            mDialog.show();
        }
    }

    @Override
    public void onNext(T t) {
        onSucceed(t);
    }

    @Override
    public void onError(Throwable e) {
        dismiss();
        onFailed(e);
        onFinal();
    }

    @Override
    public void onCompleted() {
        dismiss();
        onFinal();
    }

    public abstract void onSucceed(T t);

    /**
     * Default handling: logs and shows the refusal, the server's own message for a BusinessException.
     */
    public void onFailed(Throwable e) {
        Log.w(TAG, e instanceof BusinessException ? "server refused: " + e.getMessage() : "request failed: " + e);
        // A subclass that overrides this loses the toast unless it calls super.
        Toastor.show(e instanceof BusinessException ? e.getMessage() : "请求网络失败");
    }

    /**
     * Called after success and failure alike.
     */
    public void onFinal() {
    }

    private void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            try {
                mDialog.dismiss();
            } catch (RuntimeException ignored) {
                // the window is already gone
            }
        }
        // Cleared every time, so a later dismiss does nothing.
        mDialog = null;
    }
}
