/*
 * Answers FirebaseInstanceIdFlags. compiled is a constant, while disableFirebaseInstanceId returns
 * the get of a static PhenotypeFlag created once at class load from the measurement content
 * provider URI.
 */
package com.google.android.gms.internal.i;

public final class FirebaseInstanceIdFlagsImpl implements FirebaseInstanceIdFlags {

    /**
     * Defaults to false; only disableFirebaseInstanceId reads it, and compiled always returns true.
     */
    private static final PhenotypeFlag<Boolean> DISABLE_FIREBASE_INSTANCE_ID = new PhenotypeFlagFactory(PhenotypeUris.getContentProviderUri("com.google.android.gms.measurement")).booleanFlag("measurement.integration.disable_firebase_instance_id", false);


    @Override
    public final boolean compiled() {
        return true;
    }

    @Override
    public final boolean disableFirebaseInstanceId() {
        return DISABLE_FIREBASE_INSTANCE_ID.get();
    }
}
