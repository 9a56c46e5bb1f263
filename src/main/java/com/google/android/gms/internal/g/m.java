package com.google.android.gms.internal.g;

import com.google.android.gms.location.LocationAvailability;

/**
 * Notifier that hands the stored LocationAvailability to a listener. Nn does nothing.
 */
final class m implements com.google.android.gms.common.api.internal.h.b_2
{
    private final LocationAvailability cdW;
    
    m(final k transport, final LocationAvailability locationAvailability) {
        this.cdW = locationAvailability;
    }
    
    @Override
    public final void G(final Object o) {
        ((com.google.android.gms.location.d_2)o).onLocationAvailability(this.cdW);
    }
    
    @Override
    public final void Nn() {
    }
}
