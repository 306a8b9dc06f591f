/*
 * Registers an account by storing TCIMInitMgr.passwordHash of its password in the shared account
 * store, keyed by the account name. pwdRegist settles the outcome synchronously, 0 for success, 1
 * for an empty field and 2 for a name already stored, and posts only the delivery of that outcome
 * to the main looper.
 */
package jalsatro.chinahxmedia.com.assit.tclogic;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Registers an IM account with a password. The account name is the identifier that
 * TCLoginMgr.pwdLogin then logs in with. Answers come on the main thread to the callback set at
 * that moment.
 */
public class TCRegisterMgr {

    public interface TCRegisterCallback {
        void onSuccess(String identifier);

        void onFailure(int code, String msg);
    }

    private static TCRegisterMgr sInstance;
    private TCRegisterCallback mCallback;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static synchronized TCRegisterMgr getInstance() {
        if (sInstance == null) sInstance = new TCRegisterMgr();
        return sInstance;
    }

    public void setTCRegisterCallback(TCRegisterCallback callback) {
        mCallback = callback;
    }

    public void removeTCRegisterCallback() {
        mCallback = null;
    }

    public void pwdRegist(final String account, String password) {
        SharedPreferences accounts = TCIMInitMgr.accounts();
        final int code;
        final String msg;
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            code = 1;
            msg = "帐号或密码为空";
        } else if (accounts.contains(account)) {
            code = 2;
            msg = "帐号已存在";
        } else {
            accounts.edit().putString(account, TCIMInitMgr.passwordHash(password, null)).apply();
            code = 0;
            msg = null;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The outcome was fixed before posting, so on success the store is already written
                // even when no callback receives the answer.
                if (mCallback == null) return;
                if (code == 0) mCallback.onSuccess(account);
                else mCallback.onFailure(code, msg);
            }
        });
    }
}
