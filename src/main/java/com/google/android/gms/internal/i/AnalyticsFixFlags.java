/*
 * Declares one boolean flag, read through an instance held by the supplier class.
 */
package com.google.android.gms.internal.i;

/**
 * Implemented by AnalyticsFixFlagsImpl; AnalyticsFixFlagsSupplier.updateWithAnalyticsFix forwards to updateWithAnalyticsFix.
 */
public interface AnalyticsFixFlags {
    boolean updateWithAnalyticsFix();
}
