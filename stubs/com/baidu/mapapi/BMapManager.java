/* Stand-in for the Baidu map SDK (not served by any registry): hands back the context given to SDKInitializer. */
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
    static Context sContext;

    public static Context getContext() {
        return sContext;
    }
}
