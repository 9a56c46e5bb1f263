package com.google.android.gms.internal.g;

import android.location.Location;

/**
 * Notifier that hands the stored Location to a listener. onNotifyListenerFailed does nothing.
 */
final class p implements com.google.android.gms.common.api.internal.ListenerHolder.Notifier
{
    private final Location cdX;
    
    p(final o transport, final Location location) {
        this.cdX = location;
    }
    
    @Override
    public final void notifyListener(final Object o) {
        ((com.google.android.gms.location.e_2)o).onLocationChanged(this.cdX);
    }
    
    @Override
    public final void onNotifyListenerFailed() {
    }
}
