/*
 * Converts dp and sp sizes to pixels with the display metrics of the given context, and reads the
 * screen width in pixels.
 */
package com.cynovia.utils;

import android.content.Context;
import android.util.TypedValue;

public class DisplayUtils {

    private DisplayUtils() {
    }

    /**
     * Unrounded: 10 dp at density 2.0 gives 20.0f, so callers needing an int must round it.
     */
    public static float dp2px(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float sp2px(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
