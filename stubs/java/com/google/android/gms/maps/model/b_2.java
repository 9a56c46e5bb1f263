// Stand-in for the Google Maps SDK's BitmapDescriptorFactory (not served): makes icons from bitmaps.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class b_2 {

    private b_2() {
    }

    /**
     * fromBitmap: copies the bitmap, so recycling the argument afterwards leaves the icon intact.
     */
    public static a_2 float_(Bitmap image) {
        Bitmap.Config config = image.getConfig() != null ? image.getConfig() : Bitmap.Config.ARGB_8888;
        return new a_2(image.copy(config, false));
    }
}
