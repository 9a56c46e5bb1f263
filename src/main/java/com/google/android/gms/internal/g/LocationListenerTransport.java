/*
 * Receives location changes on the listener stub and passes each one to a LocationListener through
 * its ListenerHolder. LocationClientHelper keeps these per listener key.
 */
package com.google.android.gms.internal.g;

import android.location.Location;

/**
 * Forwards each location change to the holder as a LocationNotifier.
 */
final class LocationListenerTransport extends com.google.android.gms.location.LocationListenerStub
{
    private final com.google.android.gms.common.api.internal.ListenerHolder<com.google.android.gms.location.LocationListener> listenerHolder;
    
    LocationListenerTransport(final com.google.android.gms.common.api.internal.ListenerHolder<com.google.android.gms.location.LocationListener> listenerHolder) {
        this.listenerHolder = listenerHolder;
    }
    
    /**
     * Synchronized, so two deliveries on this transport never run notifyListener at the same time.
     */
    @Override
    public final synchronized void onLocationChanged(final Location location) {
        this.listenerHolder.notifyListener(new LocationNotifier(this, location));
    }
}
