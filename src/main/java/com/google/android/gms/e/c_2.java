package com.google.android.gms.e;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.f_2;

final class c_2 extends com.google.android.gms.common.api.a_2.a_3 {
    @Override
    public final com.google.android.gms.common.api.a_2.f_2 do__2(Context context, Looper looper, com.google.android.gms.common.internal.e_2 settings, Object apiOptions, f_2.b_2 callbacks, f_2.c_2 listener) {
        // Options arrive untyped. A value that is not an a_2 fails this cast, while null is
        // replaced by cxm.
        a_2 options = (a_2)apiOptions;
        if(options == null) {
            options = a_2.cxm;
        }

        return new com.google.android.gms.e.a.a_2(context, looper, true, settings, options, callbacks, listener);
    }
}
