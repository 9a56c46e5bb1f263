/*
 * Ties a connected client to a LocationClientHelper whose service provider is a
 * ConnectedServiceProvider over that client, and forwards getLastLocation to it.
 */
package com.google.android.gms.internal.g;

import android.content.Context;
import android.location.Location;

/**
 * The location client of one GoogleApiClient: its calls go to the service through a LocationClientHelper.
 */
public final class LocationClientImpl {
    private final LocationClientHelper helper;

    public LocationClientImpl(Context context, ConnectedClient client) {
        this.helper = new LocationClientHelper(context, new ConnectedServiceProvider(client));
    }

    public final Location getLastLocation() {
        return this.helper.getLastLocation();
    }
}
