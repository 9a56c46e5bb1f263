// Stand-in for the geocoding service behind android.location.Geocoder (not here): answers with the backend's places.
package standin;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * A position within about 200 m of a place the backend knows has that place's address; anywhere
 * else has none.
 */
@Implements(Geocoder.class)
public class GeocoderShadow {

    /**
     * This is always true, whereas a real device reports false when no geocoding backend is
     * installed.
     */
    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    /**
     * Coordinates out of range pass unchecked here, where Geocoder throws
     * IllegalArgumentException.
     */
    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> found = new ArrayList<>();
        try {
            JSONArray places = Phone.backend().data.getJSONArray("places");
            for (int k = 0; k < places.length() && found.size() < maxResults; k++) {
                JSONObject p = places.getJSONObject(k);
                if (Math.hypot(p.getDouble("latitude") - latitude, p.getDouble("longitude") - longitude) < 0.002) {
                    Address address = new Address(Locale.getDefault());
                    address.setAddressLine(0, p.getString("address"));
                    address.setLatitude(p.getDouble("latitude"));
                    address.setLongitude(p.getDouble("longitude"));
                    found.add(address);
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return found;
    }
}
