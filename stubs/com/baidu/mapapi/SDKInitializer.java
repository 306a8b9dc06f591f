/* Stand-in for the Baidu map SDK (not served by any registry): initialize keeps the application context for BMapManager. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
        BMapManager.sContext = context.getApplicationContext();
    }
}
