// Stand-in for Play services' LocationCallback (not served): hears location results and availability.
package com.google.android.gms.location;

/**
 * This is an interface here, so both methods must be written; in Play services it is an abstract
 * class whose methods do nothing by default.
 */
public interface LocationCallback {
    void onLocationResult(LocationResult result);

    void onLocationAvailability(LocationAvailability availability);
}
