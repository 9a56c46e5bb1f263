// Stand-in for the Google Maps SDK's BitmapDescriptorFactory (not served): makes icons from bitmaps.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

    /**
     * Only fromBitmap is offered; the SDK factory also has defaultMarker and fromResource.
     */
    private BitmapDescriptorFactory() {
    }

    /**
     * fromBitmap: the icon draws from this bitmap itself, so it must not be recycled while in use.
     */
    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(image);
    }
}
