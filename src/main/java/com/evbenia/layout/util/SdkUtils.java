/*
 * Small platform helpers: an API-level check, and a walk from any Context to the Activity it
 * wraps.
 */
package com.evbenia.layout.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

public class SdkUtils {
    public static boolean shouldUseThreadPool() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static Activity getActivity(Context context) {
        // Each pass peels one ContextWrapper layer; a null context, or a chain that ends in
        // something that is not a wrapper, yields null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
