/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): dp/pixel conversion and number text. */
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

import java.util.Locale;

public final class Utils {

    private Utils() {
    }

    public static float convertDpToPixel(float dp) {
        // Uses the system density with no Utils.init; MPAndroidChart returns dp unchanged until
        // init.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static float convertPixelsToDp(float px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }

    /** Axis and value text: two decimals below 1000, none from there up. */
    public static String formatNumber(float value) {
        return String.format(Locale.US, Math.abs(value) >= 1000f ? "%.0f" : "%.2f", value);
    }
}
