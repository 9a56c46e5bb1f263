// Stand-in for the Google Maps SDK's BitmapDescriptor (not served): keeps the icon bitmap it is made from.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * Made by BitmapDescriptorFactory.fromBitmap(Bitmap). It holds that bitmap itself, which the map draws from as long as the
 * icon is used; tests read it back with getBitmap(), getWidth() and getHeight().
 */
public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * The SDK class is opaque and has none of these three getters.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }
}
