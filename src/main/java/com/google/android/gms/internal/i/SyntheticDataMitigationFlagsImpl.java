/*
 * Backs the interface with one static flag built under the measurement package Uri. Since
 * PhenotypeFlag.get returns the declared default, syntheticDataMitigation returns false.
 */
package com.google.android.gms.internal.i;

public final class SyntheticDataMitigationFlagsImpl implements SyntheticDataMitigationFlags {

    /**
     * Defaults to false; It returns the current value through get.
     */
    private static final PhenotypeFlag<Boolean> SYNTHETIC_DATA_MITIGATION = new PhenotypeFlagFactory(PhenotypeUris.getContentProviderUri("com.google.android.gms.measurement")).booleanFlag("measurement.collection.synthetic_data_mitigation", false);

    @Override
    public final boolean syntheticDataMitigation() {
        return SYNTHETIC_DATA_MITIGATION.get();
    }
}
