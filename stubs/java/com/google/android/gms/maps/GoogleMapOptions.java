// Stand-in for the Google Maps SDK's GoogleMapOptions (not served): the options a map is made with; the app sets none, so only its type is used.
package com.google.android.gms.maps;

/**
 * Empty, unlike the SDK class, which has setters such as camera and mapType.
 */
public final class GoogleMapOptions {
}
