// Stand-in for Google Play services' Clock (not served): the two clocks a logger stamps events with.
package com.google.android.gms.common.util;

public interface Clock {
    long currentTimeMillis();

    long elapsedRealtime();
}
