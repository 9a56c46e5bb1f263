package com.google.android.gms.internal.g;

import android.location.Location;

/**
 * Forwards each location change to the holder as a p notifier.
 */
final class o extends com.google.android.gms.location.aa
{
    private final com.google.android.gms.common.api.internal.ListenerHolder<com.google.android.gms.location.e_2> cdU;
    
    o(final com.google.android.gms.common.api.internal.ListenerHolder<com.google.android.gms.location.e_2> listenerHolder) {
        this.cdU = listenerHolder;
    }
    
    @Override
    public final synchronized void onLocationChanged(final Location location) {
        this.cdU.notifyListener(new p(this, location));
    }
}
