/*
 * Keeps one shared Toast, so a new message replaces the text of the current one instead of queuing
 * behind it. cancelToast hides it and drops it, so the next call builds a fresh Toast from the
 * context it is given.
 */
package com.dorvetec.ohbike.support;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    /**
     * Created from the context of the first call, and reused until cancelToast.
     */
    private static Toast toast;
    public ToastUtils() {
    }

    public static void showShortToast(Context mContext,CharSequence message) {

        if (toast == null) {
            toast = Toast.makeText(mContext, message,Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }


    public static void showLongToast(Context mContext, CharSequence message) {

            if (toast == null) {

                toast = Toast.makeText(mContext, message, Toast.LENGTH_LONG);
            } else {
                toast.setText(message);
                toast.setDuration(Toast.LENGTH_LONG);
            }
            toast.show();

    }


    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
            toast= null;
        }
    }

}
