// Stand-in for the Google Maps SDK's StreetViewPanoramaOptions (not served): the options a street view panorama is made with; the app shows none, so only its type is used.
package com.google.android.gms.maps;

/**
 * Empty, unlike the SDK class, which has setters such as position.
 */
public final class StreetViewPanoramaOptions {
}
