package com.google.android.gms.e;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.f_2;

/**
 * Factory registered for SignIn.INTERNAL_API in b_2; every call throws rather than returning a
 * client.
 */
final class d_2 extends com.google.android.gms.common.api.a_2.a_3 {
    @Override
    public final com.google.android.gms.common.api.a_2.f_2 do__2(Context context, Looper looper, com.google.android.gms.common.internal.e_2 settings, Object apiOptions, f_2.b_2 callbacks, f_2.c_2 listener) {
        throw new NoSuchMethodError();
    }
}
