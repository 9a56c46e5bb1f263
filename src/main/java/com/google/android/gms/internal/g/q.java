package com.google.android.gms.internal.g;

import android.content.Context;
import android.location.Location;

/**
 * The location client of one GoogleApiClient: its calls go to the service through a j.
 */
public final class q {
    private final j cdY;

    public q(Context context, ab client) {
        this.cdY = new j(context, new ac(client));
    }

    public final Location TB() {
        return this.cdY.TB();
    }
}
