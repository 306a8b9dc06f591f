/*
 * Single static factory for support-library alert dialog builders; the class holds no state and
 * cannot be instantiated.
 */
package com.cynovia.utils;

import android.content.Context;
import android.support.v7.app.AlertDialog;

public class DialogUtils {

    private DialogUtils() {
    }

    /**
     * A builder with the title and message set; the caller adds the buttons and shows it.
     */
    public static AlertDialog.Builder dialogBuilder(Context context, String title, String message) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message);
    }
}
