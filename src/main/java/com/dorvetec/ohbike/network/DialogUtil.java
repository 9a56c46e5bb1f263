/*
 * Hands dialog construction to the main looper, so a caller on a worker thread returns at once and
 * the dialog appears on a later main-thread pass.
 */
package com.dorvetec.ohbike.network;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

/**
 * Alert dialogs that any thread may ask for: the dialog is built on the main thread. context must
 * be an Activity.
 */
public class DialogUtil {

    /**
     * An empty negativeText leaves out the second button. The dialog cannot be cancelled, so one of
     * the buttons must be pressed.
     */
    public static void showAlertDialog(final Context context, final String message, final String positiveText,
                                       final DialogInterface.OnClickListener positive, final String negativeText,
                                       final DialogInterface.OnClickListener negative) {
        // Posting happens even when the caller is already on the main thread, so the dialog never
        // appears before the current main-thread task has finished.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(context)
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton(positiveText, positive);
                // With a null or empty negativeText only the positive button is added, and the
                // negative listener is then never used.
                if (negativeText != null && !negativeText.isEmpty()) {
                    builder.setNegativeButton(negativeText, negative);
                }
                builder.show();
            }
        });
    }
}
