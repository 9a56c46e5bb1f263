// Stand-in for the Places SDK's TypeFilter (not served): which kinds of place a search returns.
package com.google.android.libraries.places.api.model;

/**
 * Only ADDRESS; the SDK enum also has others, such as CITIES.
 */
public enum TypeFilter {
    /** Only places that have an address. */
    ADDRESS
}
