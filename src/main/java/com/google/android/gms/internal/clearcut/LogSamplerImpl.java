/*
 * Decides per event before it is logged, and reads the rate from the preferences on every call
 * instead of caching it, so a changed rate applies to the next event.
 */
package com.google.android.gms.internal.clearcut;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.b.ClearcutLogger;
import com.google.android.gms.b.LogEventParcelable;

/**
 * Samples events by log source. The rate of a source (0 to 1, by its name) is read from the
 * app's "com.google.android.gms.clearcut.sampling" preferences, 1 when unset; an event is kept
 * when the hash of its encoded bytes falls in that share of 10000 buckets, so the same event is
 * always kept or always dropped.
 */
public final class LogSamplerImpl
implements ClearcutLogger.LogSampler {
    private final SharedPreferences preferences;

    public LogSamplerImpl(Context context) {
        this.preferences = context.getSharedPreferences("com.google.android.gms.clearcut.sampling", Context.MODE_PRIVATE);
    }

    @Override
    public final boolean shouldLog(LogEventParcelable event) {
        String source = event.loggerContext == null ? null : event.loggerContext.logSourceName;
        float rate = source == null ? 1f : this.preferences.getFloat(source, 1f);
        if (rate >= 1f) {
            return true;
        }
        if (rate <= 0f) {
            return false;
        }
        byte[] bytes = event.getEventBytes();
        // Masking with Long.MAX_VALUE clears the sign bit, so the remainder runs 0 to 9999; an
        // event with null bytes always lands in bucket 0.
        long bucket = ((bytes == null ? 0L : ByteHash.hash64(bytes)) & Long.MAX_VALUE) % 10000L;
        // Example: rate 0.25 gives 2500 and keeps buckets 0 to 2499; a NaN rate passes both checks
        // above and casts to 0, which drops every event.
        return bucket < (long)(rate * 10000f);
    }
}
