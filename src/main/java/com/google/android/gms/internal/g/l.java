package com.google.android.gms.internal.g;

import com.google.android.gms.location.LocationResult;

/**
 * Notifier that hands the stored LocationResult to a listener. onNotifyListenerFailed does nothing.
 */
final class l implements com.google.android.gms.common.api.internal.ListenerHolder.Notifier
{
    private final LocationResult cdV;
    
    l(final k transport, final LocationResult locationResult) {
        this.cdV = locationResult;
    }
    
    @Override
    public final void notifyListener(final Object o) {
        ((com.google.android.gms.location.d_2)o).onLocationResult(this.cdV);
    }
    
    @Override
    public final void onNotifyListenerFailed() {
    }
}
