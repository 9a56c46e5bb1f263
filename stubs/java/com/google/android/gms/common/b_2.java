// Stand-in for Google Play services' ConnectionResult (not served): why a connection failed.
package com.google.android.gms.common;

public class b_2 {
    private final int errorCode;

    public b_2(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
