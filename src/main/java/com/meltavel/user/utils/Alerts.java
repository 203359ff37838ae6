package com.meltavel.user.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavel.user.R;

/**
 * Short coloured messages (a toast whose background is the given colour, e.g. red for errors) and
 * one shared loading dialog. Only one loading dialog exists at a time: showing a new one closes
 * the one before.
 */
public class Alerts {

    private static Dialog sLoadingDialog;

    public static void showCustomAlert(Activity activity, String message, int color) {
        View view = LayoutInflater.from(activity).inflate(R.layout.utils_custom_alert, null);
        TextView textView = view.findViewById(R.id.utils_tv_alert);
        textView.setText(message);
        textView.setBackgroundColor(color);

        Toast toast = new Toast(activity.getApplicationContext());
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /** Shows a non-cancelable dialog with a spinner and the message. */
    public static void showLoadingDialog(Activity activity, String message) {
        dismissLoadingDialog();
        sLoadingDialog = new Dialog(activity);
        sLoadingDialog.setContentView(R.layout.utils_progress_dialog);
        ((TextView) sLoadingDialog.findViewById(R.id.utils_tv_progress_message)).setText(message);
        sLoadingDialog.setCancelable(false);
        sLoadingDialog.show();
    }

    /** Closes the loading dialog if one is showing. */
    public static void dismissLoadingDialog() {
        if (sLoadingDialog != null && sLoadingDialog.isShowing()) {
            sLoadingDialog.dismiss();
        }
        sLoadingDialog = null;
    }
}
