/*
 * Builds and shows an AlertDialog with a title, message and two buttons. The last one shown is
 * kept in a static field so dismissDialog can close it from elsewhere.
 */
package com.melvanor.agent.doctor.common.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * Two-button alert dialogs; a button given no text is labelled with the system's OK or Cancel.
 */
public class DialogUtils {
    /**
     * Holds only the most recently shown dialog; showing another replaces the reference without
     * dismissing the earlier one.
     */
    private static AlertDialog dialog;

    public static AlertDialog showDialog(Context context, String title, String message,
                                  String positiveText, DialogInterface.OnClickListener positiveListener,
                                  String negativeText, DialogInterface.OnClickListener negativeListener) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(TextUtils.isEmpty(positiveText) ? context.getString(android.R.string.ok) : positiveText, positiveListener)
                .setNegativeButton(TextUtils.isEmpty(negativeText) ? context.getString(android.R.string.cancel) : negativeText, negativeListener)
                .show();
        return dialog;
    }

    /**
     * Does nothing if no dialog is held; clearing the field keeps a second call from dismissing it
     * again.
     */
    public static void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
