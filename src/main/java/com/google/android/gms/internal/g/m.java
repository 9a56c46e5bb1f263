package com.google.android.gms.internal.g;

import com.google.android.gms.location.LocationAvailability;

/**
 * Notifier that hands the stored LocationAvailability to a listener. onNotifyListenerFailed does nothing.
 */
final class m implements com.google.android.gms.common.api.internal.ListenerHolder.Notifier
{
    private final LocationAvailability cdW;
    
    m(final k transport, final LocationAvailability locationAvailability) {
        this.cdW = locationAvailability;
    }
    
    @Override
    public final void notifyListener(final Object o) {
        ((com.google.android.gms.location.d_2)o).onLocationAvailability(this.cdW);
    }
    
    @Override
    public final void onNotifyListenerFailed() {
    }
}
