// Stand-in for Play services' FusedLocationProviderApi (not served): the last location a client can see.
package com.google.android.gms.location;

import android.location.Location;

public interface FusedLocationProviderApi {
    /**
     * Only this method exists; Play services' interface also requests and removes location
     * updates.
     */
    Location getLastLocation(com.google.android.gms.common.api.GoogleApiClient client);
}
