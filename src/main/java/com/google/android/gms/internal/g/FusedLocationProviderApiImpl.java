/*
 * Answers getLastLocation for a GoogleApiClient by fetching its LocationClientImpl from
 * LocationServices and asking it for the last location.
 */
package com.google.android.gms.internal.g;

import android.location.Location;

public final class FusedLocationProviderApiImpl implements com.google.android.gms.location.FusedLocationProviderApi
{
    @Override
    public final Location getLastLocation(final com.google.android.gms.common.api.GoogleApiClient apiClient) {
        final LocationClientImpl client = com.google.android.gms.location.LocationServices.getLocationClient(apiClient);
        try {
            return client.getLastLocation();
        }
        catch (Exception ex) {
            // Any exception from the client, including one from the service call, yields null
            // instead of propagating.
            return null;
        }
    }
}
