/*
 * Delivers a LocationAvailability to a LocationCallback. LocationCallbackTransport creates one per
 * event and gives it to a ListenerHolder, which calls notifyListener with the listener.
 */
package com.google.android.gms.internal.g;

import com.google.android.gms.location.LocationAvailability;

/**
 * Notifier that hands the stored LocationAvailability to a listener. onNotifyListenerFailed does nothing.
 */
final class LocationAvailabilityNotifier implements com.google.android.gms.common.api.internal.ListenerHolder.Notifier
{
    /**
     * Fixed at construction, so each notifier delivers exactly one event.
     */
    private final LocationAvailability locationAvailability;
    
    LocationAvailabilityNotifier(final LocationCallbackTransport transport, final LocationAvailability locationAvailability) {
        this.locationAvailability = locationAvailability;
    }
    
    /**
     * The cast assumes the holder only passes a LocationCallback.
     */
    @Override
    public final void notifyListener(final Object o) {
        ((com.google.android.gms.location.LocationCallback)o).onLocationAvailability(this.locationAvailability);
    }
    
    @Override
    public final void onNotifyListenerFailed() {
    }
}
