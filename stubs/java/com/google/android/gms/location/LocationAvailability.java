// Stand-in for Play services' LocationAvailability (not served): whether locations can be had at present.
package com.google.android.gms.location;

/**
 * Only its type is used: the vendored callbacks pass one on, and nothing here makes one.
 */
public final class LocationAvailability {
}
