// Stand-in for the Places SDK's Place (not served): a place with the fields that were asked for.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

/**
 * A field that was not asked for reads as null.
 */
public final class Place {

    public enum Field {
        /**
         * Only four fields, where the SDK enum has many more, such as PHONE_NUMBER and RATING.
         */
        ID, NAME, ADDRESS, LAT_LNG
    }

    private final String id;
    private final String name;
    private final String address;
    private final LatLng latLng;

    public Place(String id, String name, String address, LatLng latLng) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.latLng = latLng;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    /**
     * A copy holding only the given fields.
     */
    public Place withFields(java.util.List<Field> fields) {
        return new Place(fields.contains(Field.ID) ? id : null,
                fields.contains(Field.NAME) ? name : null,
                fields.contains(Field.ADDRESS) ? address : null,
                fields.contains(Field.LAT_LNG) ? latLng : null);
    }
}
