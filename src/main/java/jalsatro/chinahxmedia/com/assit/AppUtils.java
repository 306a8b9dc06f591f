/*
 * Static helpers that share no state except sSoftInputHeight. It caches the last keyboard height
 * that getSupportSoftInputHeight measured, so later calls made while the keyboard is closed still
 * return a usable size. That measurement relies on navigationBarExist and getNavigationBarHeight
 * to discount the system bar. The other methods stand alone: they read a process name from /proc,
 * look up theme and system dimensions, show or hide the soft keyboard, and format timestamps.
 */
package jalsatro.chinahxmedia.com.assit;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Screen, keyboard, process and time helpers.
 */
public class AppUtils {

    /** The last keyboard height seen; the emotion panels reuse it while the keyboard is closed. */
    private static int sSoftInputHeight;

    public static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // On Linux, this file holds the process's command line, with arguments separated by
            // NUL characters.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String name = reader.readLine();
            // trim() also removes NUL characters, because they fall below the space character.
            // Null means the file was empty or could not be read.
            return name == null ? null : name.trim();
        } catch (IOException e) {
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static int getActionBarSize(Context context) {
        TypedValue tv = new TypedValue();
        // 0 when the theme defines no action bar size.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            return TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }

    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        // getIdentifier returns 0 when the system has no such dimension, so 0 is returned.
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** True when the display's real height exceeds the height given to apps, i.e. a soft navigation bar takes the rest. */
    public static boolean navigationBarExist(Context context) {
        // getRealSize exists only from this API level on, so older devices always report no bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return false;
        }
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point real = new Point();
        Point usable = new Point();
        display.getRealSize(real);
        display.getSize(usable);
        return real.y > usable.y || real.x > usable.x;
    }

    /** Height of the open soft keyboard, or the last one seen (250dp before any) when it is closed. */
    public static int getSupportSoftInputHeight(Activity activity) {
        Rect r = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int screenHeight = activity.getWindow().getDecorView().getRootView().getHeight();
        // The visible frame ends above the keyboard, so the space below it is the keyboard plus
        // any navigation bar.
        int height = screenHeight - r.bottom;
        // The bar is subtracted so that, with the keyboard closed, the result drops to 0 or below
        // and the cached value is kept.
        if (navigationBarExist(activity)) {
            height -= getNavigationBarHeight(activity);
        }
        if (height > 0) {
            sSoftInputHeight = height;
        }
        if (sSoftInputHeight <= 0) {
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            sSoftInputHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, dm);
        }
        return sSoftInputHeight;
    }

    /**
     * Focus comes first because the input method attaches to the focused view.
     */
    public static void showInput(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideInput(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /** Formats milliseconds as "yyyy-MM-dd HH:mm". */
    public static String parseTimeStamp(long millis) {
        // A new formatter each call, since SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    /** A timestamp in seconds or milliseconds as text; text that is no number is returned as it is. */
    public static String parseTimeStamp(String timeStamp) {
        if (timeStamp == null) {
            return "";
        }
        try {
            long value = Long.parseLong(timeStamp.trim());
            // Values below 1e11 are taken as seconds: "1500000000" becomes 1500000000000 ms, while
            // "1500000000000" is used as milliseconds. Surrounding spaces are ignored.
            return parseTimeStamp(value < 100000000000L ? value * 1000 : value);
        } catch (NumberFormatException e) {
            return timeStamp;
        }
    }
}
