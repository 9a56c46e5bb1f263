/*
 * Backs FileLockFlags with one static PhenotypeFlag, made at class load from the measurement
 * content provider URI. fileLockStateCheck returns that flag's get.
 */
package com.google.android.gms.internal.i;

public final class FileLockFlagsImpl implements FileLockFlags {

    /**
     * Defaults to false; It returns this flag's value through get.
     */
    private static final PhenotypeFlag<Boolean> FILE_LOCK_STATE_CHECK = new PhenotypeFlagFactory(PhenotypeUris.getContentProviderUri("com.google.android.gms.measurement")).booleanFlag("measurement.upload.file_lock_state_check", false);


    @Override
    public final boolean fileLockStateCheck() {
        return FILE_LOCK_STATE_CHECK.get();
    }
}
