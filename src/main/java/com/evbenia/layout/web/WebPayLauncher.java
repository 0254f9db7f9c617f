package com.evbenia.layout.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an order's web pay page in the device's browser.
 */
public class WebPayLauncher {
    public static void launch(Activity activity, String payUrl) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(payUrl)));
    }
}
