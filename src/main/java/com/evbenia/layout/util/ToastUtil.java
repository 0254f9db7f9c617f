/*
 * Shows a message as a short toast; show only forwards to showToast, so the two behave alike.
 */
package com.evbenia.layout.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void showToast(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void show(String message, Context context) {
        showToast(message, context);
    }
}
