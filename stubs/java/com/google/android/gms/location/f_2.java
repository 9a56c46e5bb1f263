// Stand-in for Google Play services' LocationServices (not served): the location API token and the fused provider.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public final class f_2 {
    /** API */
    public static final Api bpS = new Api("LocationServices.API");
    /** FusedLocationApi */
    public static final FusedLocationProviderApi cna = new FusedLocationProviderApi();

    private f_2() {
    }
}
