/* Stand-in for blackbox-vision material-calendar-view (not served by any registry): screen size in pixels. */
package io.blackbox_vision.materialcalendarview.internal.utils;

import android.content.Context;

public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
