// Stand-in for Google Play services' Api token (not served): names a service a client is built for.
package com.google.android.gms.common.api;

public class Api {

    public Api(String name) {
    }
}
