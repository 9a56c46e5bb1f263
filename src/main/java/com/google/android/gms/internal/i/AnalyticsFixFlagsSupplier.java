/*
 * Exposes the analytics-fix flag statically. The class-load instance wraps a supplier of one
 * AnalyticsFixFlagsImpl in Suppliers.memoize, and updateWithAnalyticsFix reads through instance,
 * then get, then the impl.
 */
package com.google.android.gms.internal.i;

public final class AnalyticsFixFlagsSupplier implements Supplier<AnalyticsFixFlags> {

    private static AnalyticsFixFlagsSupplier instance = new AnalyticsFixFlagsSupplier();

    private final Supplier<AnalyticsFixFlags> supplier;

    /**
     * With the default constructor, this returns os's update_with_analytics_fix flag, which
     * defaults to false.
     */
    public static boolean updateWithAnalyticsFix() {
        return instance.get().updateWithAnalyticsFix();
    }

    @Override
    public final AnalyticsFixFlags get() {
        return supplier.get();
    }

    private AnalyticsFixFlagsSupplier(Supplier<AnalyticsFixFlags> supplier) {
        // Every get, including the one made by the static accessor, goes through this memoize
        // wrapper rather than the raw supplier.
        this.supplier = Suppliers.memoize(supplier);
    }

    public AnalyticsFixFlagsSupplier() {
        this(Suppliers.ofInstance(new AnalyticsFixFlagsImpl()));
    }
}
