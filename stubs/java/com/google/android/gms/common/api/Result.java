// Stand-in for Google Play services' Result (not served): anything that ends with a Status.
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
