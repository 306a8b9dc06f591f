/* Stand-in for the JPush SDK (not served by any registry): no push service (a custom message arrives only as a broadcast that someone sends); an alias is checked and answered, the stopped state is kept in this process. */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

public class JPushInterface {
    /** The broadcast that hands a custom (in-app) message to the app's receiver, and its extras. */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    private static boolean sStopped;

    /**
     * init does nothing in this stub, unlike JPush, which starts its push service there; so no
     * message arrives unless a test sends the broadcast itself.
     */
    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        // an empty or over-long alias is refused
        final int code = alias == null || alias.isEmpty() || alias.length() > 40 ? 1 : 0;
        if (callback != null) new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, alias, Collections.<String>emptySet());
            }
        });
    }

    public static void stopPush(Context context) {
        sStopped = true;
    }

    public static void resumePush(Context context) {
        sStopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return sStopped;
    }
}
