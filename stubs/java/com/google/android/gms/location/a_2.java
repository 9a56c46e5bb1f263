// Stand-in for Play services' FusedLocationProviderApi interface (not served): the last location a client can see.
package com.google.android.gms.location;

import android.location.Location;

public interface a_2 {
    /** getLastLocation */
    Location for_(com.google.android.gms.common.api.GoogleApiClient client);
}
