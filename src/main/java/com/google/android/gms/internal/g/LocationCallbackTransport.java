/*
 * Receives location events on the callback stub and routes them to a LocationCallback through a
 * ListenerHolder. LocationClientHelper keeps one transport per listener key, registers its binder
 * with the service, and calls release when the registration is removed.
 */
package com.google.android.gms.internal.g;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

/**
 * Forwards each callback to the holder, wrapped in a LocationAvailabilityNotifier or LocationResultNotifier.
 */
final class LocationCallbackTransport extends com.google.android.gms.location.LocationCallbackStub
{
    /**
     * The same holder the transport was created with in LocationClientHelper. release clears it.
     */
    private final com.google.android.gms.common.api.internal.ListenerHolder<com.google.android.gms.location.LocationCallback> listenerHolder;
    
    LocationCallbackTransport(final com.google.android.gms.common.api.internal.ListenerHolder<com.google.android.gms.location.LocationCallback> callbackHolder) {
        this.listenerHolder = callbackHolder;
    }
    
    @Override
    public final void onLocationAvailability(final LocationAvailability locationAvailability) {
        // A fresh notifier per event keeps this call's value bound to it.
        this.listenerHolder.notifyListener(new LocationAvailabilityNotifier(this, locationAvailability));
    }
    
    @Override
    public final void onLocationResult(final LocationResult locationResult) {
        // Result events follow the same path as availability events, through
        // LocationResultNotifier.
        this.listenerHolder.notifyListener(new LocationResultNotifier(this, locationResult));
    }
    
    /**
     * Synchronized like the callbacks, so clearing does not overlap with other synchronized calls
     * on this object.
     */
    public final synchronized void release() {
        this.listenerHolder.clear();
    }
}
