// Stand-in for Google Play services' OnSuccessListener (not served).
package com.google.android.gms.f;

public interface g {
    void onSuccess(Object result);
}
