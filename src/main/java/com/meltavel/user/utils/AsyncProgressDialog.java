package com.meltavel.user.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.meltavel.user.R;

/**
 * The progress dialog shown while a server request runs, and the no-connection message. One
 * dialog at a time: show closes the previous one, dismiss closes the current one (from any
 * screen).
 */
public class AsyncProgressDialog {

    private static Dialog sDialog;

    /** The context must be an Activity. */
    public static void show(Context context) {
        dismiss();
        sDialog = new Dialog(context);
        sDialog.setContentView(R.layout.utils_progress_dialog);
        ((TextView) sDialog.findViewById(R.id.utils_tv_progress_message)).setText(R.string.utils_please_wait);
        sDialog.setCancelable(false);
        sDialog.show();
    }

    public static void dismiss() {
        if (sDialog != null && sDialog.isShowing()) {
            sDialog.dismiss();
        }
        sDialog = null;
    }

    /** Tells the user there is no internet connection. */
    public static void noInternetDialog(Context context) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.utils_no_internet)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
