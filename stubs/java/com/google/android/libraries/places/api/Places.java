// Stand-in for the Places SDK's Places entry point (not served): holds the key and a small list of places the host registers.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.List;

/**
 * There is no places service here: a host (a test, the start runner) registers the places a
 * search can find with Places.addPlace(id, name, address, latLng) (an address may be null or "",
 * which TypeFilter.ADDRESS searches leave out); clearPlaces() forgets them. The list is shared by
 * every client and read on each call. createClient needs initialize first, as the real one does.
 */
public final class Places {
    private static final List<Place> places = new ArrayList<>();
    private static String apiKey;

    private Places() {
    }

    /**
     * The context is not used; this class also lacks isInitialized, which the SDK offers.
     */
    public static void initialize(Context context, String key) {
        apiKey = key;
    }

    public static PlacesClient createClient(Context context) {
        if (apiKey == null) throw new IllegalStateException("Places must be initialized first.");
        return new PlacesClient();
    }

    /**
     * Registers a place; one with the same id is replaced.
     */
    public static synchronized void addPlace(String id, String name, String address, LatLng latLng) {
        for (int k = 0; k < places.size(); k++) {
            if (places.get(k).getId().equals(id)) {
                places.set(k, new Place(id, name, address, latLng));
                return;
            }
        }
        places.add(new Place(id, name, address, latLng));
    }

    public static synchronized void clearPlaces() {
        places.clear();
    }

    public static synchronized List<Place> getPlaces() {
        return new ArrayList<>(places);
    }
}
