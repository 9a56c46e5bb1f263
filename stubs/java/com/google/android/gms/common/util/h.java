// Stand-in for Google Play services' DefaultClock (not served): the wall clock and the time since boot.
package com.google.android.gms.common.util;

import android.os.SystemClock;

public final class h implements e_2 {
    private static final h bAe = new h();

    private h() {
    }

    /** getInstance */
    public static e_2 Pp() {
        return bAe;
    }

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
