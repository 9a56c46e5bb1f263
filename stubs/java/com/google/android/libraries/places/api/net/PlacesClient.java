// Stand-in for the Places SDK's PlacesClient (not served): searches the places registered with Places.addPlace.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.f.Task;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Made by Places.createClient. Each call reads the registered places as they are at that moment;
 * the answer comes through the returned task on the main Looper.
 */
public final class PlacesClient {
    /** At most this many predictions, as a search box shows. */
    public static final int MAX_PREDICTIONS = 5;

    /**
     * Public here, while the SDK PlacesClient is an interface whose clients come only from
     * Places.createClient.
     */
    public PlacesClient() {
    }

    /**
     * Places whose name or address contains the query, ignoring case, in the order they were
     * registered. A blank query finds nothing; TypeFilter.ADDRESS drops places without an address.
     */
    public Task findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        List<AutocompletePrediction> predictions = new ArrayList<>();
        String query = request.getQuery() == null ? "" : request.getQuery().trim();
        if (!query.isEmpty()) {
            String needle = query.toLowerCase(Locale.ROOT);
            for (Place place : Places.getPlaces()) {
                if (predictions.size() >= MAX_PREDICTIONS) break;
                String address = place.getAddress();
                if (request.getTypeFilter() == TypeFilter.ADDRESS && (address == null || address.isEmpty())) continue;
                // A plain substring test on name or address stands in for the SDK's server-side
                // matching and ranking.
                if (contains(place.getName(), needle) || contains(address, needle)) {
                    predictions.add(new AutocompletePrediction(place.getId(), place.getName(), address, query));
                }
            }
        }
        return Task.forResult(new FindAutocompletePredictionsResponse(predictions));
    }

    /**
     * The registered place with the request's id, holding only the asked fields; a failed task
     * (no success callback) when no place has that id.
     */
    public Task fetchPlace(FetchPlaceRequest request) {
        for (Place place : Places.getPlaces()) {
            if (place.getId().equals(request.getPlaceId())) {
                return Task.forResult(new FetchPlaceResponse(place.withFields(request.getPlaceFields())));
            }
        }
        // Fails with IllegalArgumentException, where the SDK fails with an ApiException carrying a
        // status code.
        return Task.forException(new IllegalArgumentException("NOT_FOUND: no place with id " + request.getPlaceId()));
    }

    private static boolean contains(String text, String lowerNeedle) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(lowerNeedle);
    }
}
