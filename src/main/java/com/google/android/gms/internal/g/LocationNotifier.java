/*
 * Delivers one Location to a LocationListener when a ListenerHolder invokes it.
 * LocationListenerTransport creates one per change.
 */
package com.google.android.gms.internal.g;

import android.location.Location;

/**
 * Notifier that hands the stored Location to a listener. onNotifyListenerFailed does nothing.
 */
final class LocationNotifier implements com.google.android.gms.common.api.internal.ListenerHolder.Notifier
{
    private final Location location;
    
    LocationNotifier(final LocationListenerTransport transport, final Location location) {
        this.location = location;
    }
    
    /**
     * The cast assumes the holder only passes a LocationListener.
     */
    @Override
    public final void notifyListener(final Object o) {
        ((com.google.android.gms.location.LocationListener)o).onLocationChanged(this.location);
    }
    
    @Override
    public final void onNotifyListenerFailed() {
    }
}
