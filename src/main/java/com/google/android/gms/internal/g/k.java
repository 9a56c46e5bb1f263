package com.google.android.gms.internal.g;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

/**
 * Forwards each callback to the holder, wrapped in an m or l notifier.
 */
final class k extends com.google.android.gms.location.x
{
    private final com.google.android.gms.common.api.internal.ListenerHolder<com.google.android.gms.location.d_2> cdU;
    
    k(final com.google.android.gms.common.api.internal.ListenerHolder<com.google.android.gms.location.d_2> callbackHolder) {
        this.cdU = callbackHolder;
    }
    
    @Override
    public final void onLocationAvailability(final LocationAvailability locationAvailability) {
        this.cdU.notifyListener(new m(this, locationAvailability));
    }
    
    @Override
    public final void onLocationResult(final LocationResult locationResult) {
        this.cdU.notifyListener(new l(this, locationResult));
    }
    
    /**
     * Synchronized like the callbacks, so clearing does not overlap with other synchronized calls
     * on this object.
     */
    public final synchronized void release() {
        this.cdU.clear();
    }
}
