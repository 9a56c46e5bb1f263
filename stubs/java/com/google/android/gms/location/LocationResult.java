// Stand-in for Play services' LocationResult (not served): the locations of one update, oldest first.
package com.google.android.gms.location;

/**
 * Only its type is used: the vendored callbacks pass one on, and nothing here makes one.
 */
public final class LocationResult {
}
