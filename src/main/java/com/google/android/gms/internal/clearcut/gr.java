package com.google.android.gms.internal.clearcut;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.b.a_2;
import com.google.android.gms.b.f_2;

/**
 * Samples events by log source. The rate of a source (0 to 1, by its name) is read from the
 * app's "com.google.android.gms.clearcut.sampling" preferences, 1 when unset; an event is kept
 * when the hash of its encoded bytes falls in that share of 10000 buckets, so the same event is
 * always kept or always dropped.
 */
public final class gr
implements a_2.b_2 {
    private final SharedPreferences ccj;

    public gr(Context context) {
        this.ccj = context.getSharedPreferences("com.google.android.gms.clearcut.sampling", Context.MODE_PRIVATE);
    }

    @Override
    public final boolean do__2(f_2 event) {
        String source = event.brL == null ? null : event.brL.logSourceName;
        float rate = source == null ? 1f : this.ccj.getFloat(source, 1f);
        if (rate >= 1f) {
            return true;
        }
        if (rate <= 0f) {
            return false;
        }
        byte[] bytes = event.Mg();
        long bucket = ((bytes == null ? 0L : ByteHash.hash64(bytes)) & Long.MAX_VALUE) % 10000L;
        return bucket < (long)(rate * 10000f);
    }
}
