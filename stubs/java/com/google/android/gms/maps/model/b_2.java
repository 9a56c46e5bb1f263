// Stand-in for the Google Maps SDK's BitmapDescriptorFactory (not served): makes icons from bitmaps.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class b_2 {

    private b_2() {
    }

    /**
     * fromBitmap: the icon draws from this bitmap itself, so it must not be recycled while in use.
     */
    public static a_2 float_(Bitmap image) {
        return new a_2(image);
    }
}
