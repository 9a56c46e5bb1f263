// Stand-in for Google Play services' OnSuccessListener (not served).
package com.google.android.gms.f;

public interface OnSuccessListener {
    /**
     * This takes an Object, where the Play services listener is generic in its result type.
     */
    void onSuccess(Object result);
}
