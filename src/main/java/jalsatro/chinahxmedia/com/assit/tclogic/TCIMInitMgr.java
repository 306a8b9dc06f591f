/*
 * init must run before any login or registration. It keeps the application context that accounts()
 * needs, starts TIMManager and sets the forced-offline listener. accounts() is the local account
 * store shared by TCLoginMgr and TCRegisterMgr.
 */
package jalsatro.chinahxmedia.com.assit.tclogic;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;

import com.app.aop.utils.Logger;
import com.tencent.TIMManager;
import com.tencent.TIMUserStatusListener;

/**
 * Starts the IM service once per process. When the account is taken offline (logged in
 * elsewhere) the local broadcast "EXIT_APP" goes out, which the base activities answer.
 */
public class TCIMInitMgr {

    private static Context sContext;

    public static void init(Context context) {
        // The application context is kept so the static field never holds an activity.
        sContext = context.getApplicationContext();
        TIMManager.getInstance().init(sContext);
        TIMManager.getInstance().setUserStatusListener(new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                Logger.e("im force offline");
                LocalBroadcastManager.getInstance(sContext).sendBroadcast(new Intent("EXIT_APP"));
            }
        });
    }

    /** The IM accounts (account -> password) registered on this device. */
    static SharedPreferences accounts() {
        // Fails fast rather than reading preferences with no context.
        if (sContext == null) throw new IllegalStateException("TCIMInitMgr.init not called");
        return sContext.getSharedPreferences("tc_accounts", Context.MODE_PRIVATE);
    }
}
