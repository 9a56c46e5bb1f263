// Stand-in for the Google Maps SDK's OnMapReadyCallback (not served).
package com.google.android.gms.maps;

public interface e_2 {
    void onMapReady(c_2 googleMap);
}
