package jalsatro.chinahxmedia.com.assit.tclogic;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.app.aop.utils.Logger;
import com.tencent.TIMCallBack;
import com.tencent.TIMManager;

import java.util.UUID;

/**
 * Logs in to the IM service with an account and password, or as this device's guest. One
 * callback at a time; the result goes, on the main thread, to the callback set when it arrives.
 */
public class TCLoginMgr {

    public interface TCLoginCallback {
        void onSuccess();

        void onFailure(int code, String msg);
    }

    /** The account of the last successful login. */
    public static class TLSUserInfo {
        public String identifier;

        TLSUserInfo(String identifier) {
            this.identifier = identifier;
        }
    }

    private static TCLoginMgr sInstance;
    private TCLoginCallback mCallback;
    private TLSUserInfo mLastUserInfo;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static synchronized TCLoginMgr getInstance() {
        if (sInstance == null) sInstance = new TCLoginMgr();
        return sInstance;
    }

    public void setTCLoginCallback(TCLoginCallback callback) {
        mCallback = callback;
    }

    public void removeTCLoginCallback() {
        mCallback = null;
    }

    public TLSUserInfo getLastUserInfo() {
        return mLastUserInfo;
    }

    public boolean needLogin() {
        return TextUtils.isEmpty(TIMManager.getInstance().getLoginUser());
    }

    /**
     * A known account must give its registered password; an account registered on another device
     * is taken as given and remembered.
     */
    public void pwdLogin(String account, String password) {
        SharedPreferences accounts = TCIMInitMgr.accounts();
        String known = accounts.getString(account, null);
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            fail(1, "帐号或密码为空");
        } else if (known != null && !known.equals(TCIMInitMgr.passwordHash(password, known))) {
            fail(2, "密码错误");
        } else {
            if (known == null) accounts.edit().putString(account, TCIMInitMgr.passwordHash(password, null)).apply();
            imLogin(account, password);
        }
    }

    /** Logs in as the guest account of this device (the same one each time). */
    public void guestLogin() {
        SharedPreferences accounts = TCIMInitMgr.accounts();
        String guest = accounts.getString("guest", null);
        if (guest == null) {
            guest = "guest_" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            accounts.edit().putString("guest", guest).apply();
        }
        imLogin(guest, "guest");
    }

    public void logout() {
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Logger.e("im logout fail: " + desc);
            }

            @Override
            public void onSuccess() {
                Logger.d("im logout");
            }
        });
    }

    private void imLogin(final String identifier, String sig) {
        TIMManager.getInstance().login(identifier, sig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (mCallback != null) mCallback.onFailure(code, desc);
            }

            @Override
            public void onSuccess() {
                mLastUserInfo = new TLSUserInfo(identifier);
                if (mCallback != null) mCallback.onSuccess();
            }
        });
    }

    private void fail(final int code, final String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) mCallback.onFailure(code, msg);
            }
        });
    }
}
