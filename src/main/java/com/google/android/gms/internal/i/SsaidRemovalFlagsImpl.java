/*
 * Backs SsaidRemovalFlags with flag objects created once, in the static initializer, when the
 * class is first used. Every instance shares them.
 */
package com.google.android.gms.internal.i;

/**
 * compiled is always true; serviceSsaidRemoval returns the ssaid_removal flag, which defaults to true.
 */
public final class SsaidRemovalFlagsImpl implements SsaidRemovalFlags {
    private static final PhenotypeFlag<Boolean> SERVICE_SSAID_REMOVAL;
    private static final PhenotypeFlag<Long> ID_SSAID_REMOVAL;

    static {
        // One factory serves both flags, so both carry the Uri built from the measurement package
        // name.
        PhenotypeFlagFactory factory = new PhenotypeFlagFactory(PhenotypeUris.getContentProviderUri("com.google.android.gms.measurement"));
        SERVICE_SSAID_REMOVAL = factory.booleanFlag("measurement.service.ssaid_removal", true);
        ID_SSAID_REMOVAL = factory.longFlag("measurement.id.ssaid_removal", 0L);
    }

    @Override
    public final boolean compiled() {
        return true;
    }

    @Override
    public final boolean serviceSsaidRemoval() {
        // Unboxes the flag's Boolean on each call; nothing is cached in this class.
        return SERVICE_SSAID_REMOVAL.get();
    }
}
