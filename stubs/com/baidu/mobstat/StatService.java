/* Stand-in for Baidu mobile statistics (not served by any registry): events are only logged, nothing is sent. */
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {
    private static boolean sDebug;

    public static void setDebugOn(boolean debug) {
        sDebug = debug;
    }

    public static void start(Context context) {
    }

    public static void onEvent(Context context, String eventId, String label) {
        if (sDebug) Log.d("StatService", eventId + " " + label);
    }
}
