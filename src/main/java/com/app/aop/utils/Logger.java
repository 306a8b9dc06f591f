/*
 * Static debug logging that passes messages to android.util.Log only while the shared sDebug flag
 * is on; the one-argument overloads use the fixed tag.
 */
package com.app.aop.utils;

import android.util.Log;

/**
 * Static logging over android.util.Log; silent until setDebug(true).
 */
public class Logger {
    private static final String TAG = "Logger";
    /**
     * Static, so one setDebug call switches logging for the whole process; it starts false.
     */
    private static boolean sDebug;

    private Logger() {
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (sDebug) {
            // valueOf turns a null msg into the text null instead of passing null on to Log.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (sDebug) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
