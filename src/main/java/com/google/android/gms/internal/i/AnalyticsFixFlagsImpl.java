/*
 * Backs AnalyticsFixFlags with one static PhenotypeFlag, created at class load from the
 * measurement content provider URI. Each call returns whatever that flag's get yields.
 */
package com.google.android.gms.internal.i;

public final class AnalyticsFixFlagsImpl implements AnalyticsFixFlags {

    /**
     * Defaults to false; It returns this flag's value through get.
     */
    private static final PhenotypeFlag<Boolean> UPDATE_WITH_ANALYTICS_FIX = new PhenotypeFlagFactory(PhenotypeUris.getContentProviderUri("com.google.android.gms.measurement")).booleanFlag("measurement.collection.service.update_with_analytics_fix", false);


    @Override
    public final boolean updateWithAnalyticsFix() {
        return UPDATE_WITH_ANALYTICS_FIX.get();
    }
}
