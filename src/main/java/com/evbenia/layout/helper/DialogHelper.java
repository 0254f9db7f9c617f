/*
 * One shared instance holds at most one loading dialog. showLoading dismisses any previous dialog
 * before it shows a new indeterminate one that the user cannot cancel, and dismissLoading closes
 * it and forgets it. showDialog adds a cancel button that does nothing; only OK runs the listener,
 * which receives a null view.
 */
package com.evbenia.layout.helper;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

/**
 * The SDK's dialogs, all on the platform's: a loading dialog, and a message with an OK button.
 */
public class DialogHelper {
    private static final DialogHelper instance = new DialogHelper();
    private ProgressDialog loading;

    public static DialogHelper getInstance() {
        return instance;
    }

    public void showLoading(Context context, String message) {
        dismissLoading();
        loading = ProgressDialog.show(context, null, message, true, false);
    }

    public void dismissLoading() {
        if (loading != null) {
            loading.dismiss();
            // Set to null so that a second dismissLoading call does nothing.
            loading = null;
        }
    }

    public void showDialog(Context context, String message, final View.OnClickListener onConfirm) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onConfirm.onClick(null))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
