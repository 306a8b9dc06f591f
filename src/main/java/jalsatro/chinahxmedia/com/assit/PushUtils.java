/*
 * Picks an id for the device in three steps, each used only when the one before gave nothing.
 */
package jalsatro.chinahxmedia.com.assit;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * Device identity sent along with sign-ins.
 */
public class PushUtils {

    /**
     * The phone's IMEI; where the system refuses it (no permission, newer Android) the Android id;
     * defaultValue when neither is known.
     */
    public static String getImei(Context context, String defaultValue) {
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                // getDeviceId can throw, e.g. a SecurityException without the phone-state
                // permission; the catch turns that into the fallback.
                id = tm.getDeviceId();
            }
        } catch (RuntimeException e) {
            id = null;
        }
        // An empty IMEI counts as missing, the same as null.
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return TextUtils.isEmpty(id) ? defaultValue : id;
    }
}
