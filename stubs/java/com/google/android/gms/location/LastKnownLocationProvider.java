// Stand-in for Google Play services' fused location provider (not served): the newest last-known fix of the device's LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.GoogleApiClient;

public final class LastKnownLocationProvider implements FusedLocationProviderApi {
    private static final String[] PROVIDERS = {
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.FUSED_PROVIDER};

    LastKnownLocationProvider() {
    }

    /**
     * Of the gps, network and fused providers' last-known fixes, the one with the
     * latest time; null when there is no fix (or no location permission). A client that is not
     * connected yet is refused with an IllegalStateException.
     */
    @Override
    public Location getLastLocation(GoogleApiClient client) {
        if (!client.isConnected()) throw new IllegalStateException("GoogleApiClient is not connected yet.");
        LocationManager locationManager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) return null;
        Location newest = null;
        for (String provider : PROVIDERS) {
            Location location;
            try {
                // Platform fixes are compared by time: gps at 1000 ms and network at 2000 ms give
                // the network fix. The Play services provider serves its own fused fix instead.
                location = locationManager.getLastKnownLocation(provider);
            } catch (SecurityException | IllegalArgumentException e) {
                continue;
            }
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }
}
