/*
 * Backs DeeplinkFlags with one static PhenotypeFlag, created at class load from the measurement
 * content provider URI. retrieveDeeplinkFromBow returns that flag's get.
 */
package com.google.android.gms.internal.i;

public final class DeeplinkFlagsImpl implements DeeplinkFlags {

    /**
     * Defaults to true; It returns this flag's value through get.
     */
    private static final PhenotypeFlag<Boolean> RETRIEVE_DEEPLINK_FROM_BOW = new PhenotypeFlagFactory(PhenotypeUris.getContentProviderUri("com.google.android.gms.measurement")).booleanFlag("measurement.sdk.collection.retrieve_deeplink_from_bow_2", true);

    @Override
    public final boolean retrieveDeeplinkFromBow() {
        return RETRIEVE_DEEPLINK_FROM_BOW.get();
    }
}
