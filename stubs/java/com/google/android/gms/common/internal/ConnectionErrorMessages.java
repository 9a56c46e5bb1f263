// Stand-in for Google Play services' ConnectionErrorMessages (not served): the text shown for a Play services error code.
package com.google.android.gms.common.internal;

import android.content.Context;

public final class ConnectionErrorMessages {
    private ConnectionErrorMessages() {
    }

    public static String getErrorTitle(Context context, int errorCode) {
        // Fixed English text here, unlike Play services, which reads localized text from its
        // resources.
        switch (errorCode) {
            case 1: return "Google Play services is not installed.";
            case 2: return "Google Play services needs an update.";
            case 3: return "Google Play services is turned off.";
            default: return "Google Play services is not available (error " + errorCode + ").";
        }
    }

    public static String getErrorButtonText(Context context, int errorCode) {
        switch (errorCode) {
            case 1: return "Install";
            case 2: return "Update";
            case 3: return "Turn on";
            default: return "OK";
        }
    }
}
