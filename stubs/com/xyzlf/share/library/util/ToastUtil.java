/* Stand-in for the xyzlf share library (not served by any registry): shows a toast. */
package com.xyzlf.share.library.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void showToast(Context context, String text, boolean isLong) {
        if (context == null) return;
        Toast.makeText(context, text, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
