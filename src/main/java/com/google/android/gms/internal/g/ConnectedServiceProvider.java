/*
 * Adapts a ConnectedClient to the ServiceProvider interface; it keeps no state beyond the
 * delegate, so connection status and the service object always come from the wrapped client at
 * call time.
 */
package com.google.android.gms.internal.g;

import android.os.IInterface;

/**
 * Forwards both calls to the wrapped ConnectedClient.
 */
final class ConnectedServiceProvider implements ServiceProvider
{
    private final ConnectedClient client;
    
    ConnectedServiceProvider(final ConnectedClient delegate) {
        this.client = delegate;
    }
    
    @Override
    public final void checkConnected() {
        this.client.checkConnected();
    }
    
    @Override
    public final IInterface getService() {
        // This cast fails if the delegate returns anything other than IGoogleLocationManagerService.
        return (IGoogleLocationManagerService)this.client.getService();
    }
}
