/* Stand-in for the Tencent IM SDK (not served by any registry): the IM service inside this process. One account
 * is logged in at a time; every message sent goes, on the main thread, to each message listener
 * registered here. Answers come on the main thread too. */
package com.tencent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {
    public static final int ERR_NOT_INIT = 1;
    public static final int ERR_NOT_LOGGED_IN = 2;
    public static final int ERR_INVALID_PARAM = 3;
    public static final int ERR_NOT_MEMBER = 4;

    private static final TIMManager INSTANCE = new TIMManager();

    private final List<TIMMessageListener> mListeners = new CopyOnWriteArrayList<>();
    private TIMUserStatusListener mStatusListener;
    private Context mContext;
    private String mLoginUser;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setUserStatusListener(TIMUserStatusListener listener) {
        mStatusListener = listener;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (!mListeners.contains(listener)) mListeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        mListeners.remove(listener);
    }

    public void login(String identifier, String userSig, final TIMCallBack cb) {
        if (mContext == null) {
            error(cb, ERR_NOT_INIT, "sdk not initialized");
        } else if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig)) {
            error(cb, ERR_INVALID_PARAM, "identifier or user sig empty");
        } else {
            // Any non-empty user sig is accepted; the Tencent IM service checks the signature
            // before it lets the account log in.
            mLoginUser = identifier;
            success(cb);
        }
    }

    public void logout(TIMCallBack cb) {
        mLoginUser = null;
        success(cb);
    }

    public String getLoginUser() {
        return mLoginUser;
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer);
    }

    /** Test hook: the account logged in somewhere else, so this process is taken offline. */
    public void forceOffline() {
        if (mLoginUser == null) return;
        mLoginUser = null;
        post(new Runnable() {
            @Override
            public void run() {
                if (mStatusListener != null) mStatusListener.onForceOffline();
            }
        });
    }

    void deliver(final TIMMessage msg) {
        post(new Runnable() {
            @Override
            public void run() {
                // The boolean each listener returns is ignored, so every listener gets the
                // message; in the Tencent SDK a true return stops it from going to later
                // listeners.
                for (TIMMessageListener l : mListeners) l.onNewMessages(Collections.singletonList(msg));
            }
        });
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static void success(final TIMCallBack cb) {
        if (cb != null) post(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess();
            }
        });
    }

    static <T> void success(final TIMValueCallBack<T> cb, final T value) {
        if (cb != null) post(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess(value);
            }
        });
    }

    static void error(final TIMCallBack cb, final int code, final String desc) {
        if (cb != null) post(new Runnable() {
            @Override
            public void run() {
                cb.onError(code, desc);
            }
        });
    }

    static void error(final TIMValueCallBack<?> cb, final int code, final String desc) {
        if (cb != null) post(new Runnable() {
            @Override
            public void run() {
                cb.onError(code, desc);
            }
        });
    }
}
