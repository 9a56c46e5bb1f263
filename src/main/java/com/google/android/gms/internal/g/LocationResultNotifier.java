/*
 * Delivers one LocationResult to a LocationCallback through the ListenerHolder.Notifier contract.
 * The result is captured at construction and handed unchanged to each listener that is notified.
 */
package com.google.android.gms.internal.g;

import com.google.android.gms.location.LocationResult;

/**
 * Notifier that hands the stored LocationResult to a listener. onNotifyListenerFailed does nothing.
 */
final class LocationResultNotifier implements com.google.android.gms.common.api.internal.ListenerHolder.Notifier
{
    private final LocationResult locationResult;
    
    LocationResultNotifier(final LocationCallbackTransport transport, final LocationResult locationResult) {
        this.locationResult = locationResult;
    }
    
    /**
     * The listener must be a LocationCallback, and any other type throws ClassCastException.
     */
    @Override
    public final void notifyListener(final Object o) {
        ((com.google.android.gms.location.LocationCallback)o).onLocationResult(this.locationResult);
    }
    
    @Override
    public final void onNotifyListenerFailed() {
    }
}
