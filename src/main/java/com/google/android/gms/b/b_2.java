package com.google.android.gms.b;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.internal.clearcut.ClearcutClient;

final class b_2 extends com.google.android.gms.common.api.a_2.a_3 {
   @Override
   public final com.google.android.gms.common.api.a_2.f_2 do__2(Context context, Looper looper, com.google.android.gms.common.internal.e_2 settings, Object options, com.google.android.gms.common.api.f_2.b_2 callbacks, com.google.android.gms.common.api.f_2.c_2 listener) {
      return new ClearcutClient(context, looper, settings, callbacks, listener);
   }
}
