/*
 * Shows one short toast at a time with the application context. Calls from other threads are
 * posted to the main looper, so sToast is only read and written on the main thread.
 */
package jalsatro.chinahxmedia.com.assit;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import jalsatro.chinahxmedia.com.App;

/**
 * Short toasts from anywhere, on the main thread; a new message replaces the one showing.
 */
public class Toastor {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast sToast;

    public static void show(final String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(message);
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    showNow(message);
                }
            });
        }
    }

    private static void showNow(String message) {
        if (sToast != null) {
            // Cancelling the toast on screen lets the new text appear at once instead of waiting
            // behind it.
            sToast.cancel();
        }
        sToast = Toast.makeText(App.getAppContext(), message, Toast.LENGTH_SHORT);
        sToast.show();
    }
}
