/*
 * Keeps one process-wide instance so the static syntheticDataMitigation reaches an implementation
 * without callers building one. The default constructor creates a SyntheticDataMitigationFlagsImpl
 * at once, ofInstance returns it unchanged, and memoize caches that first answer, so every get
 * returns the same object.
 */
package com.google.android.gms.internal.i;

public final class SyntheticDataMitigationFlagsSupplier implements Supplier<SyntheticDataMitigationFlags> {

    private static SyntheticDataMitigationFlagsSupplier instance = new SyntheticDataMitigationFlagsSupplier();

    private final Supplier<SyntheticDataMitigationFlags> supplier;

    /**
     * With the default constructor, this returns oh's synthetic_data_mitigation flag, which
     * defaults to false.
     */
    public static boolean syntheticDataMitigation() {
        return instance.get().syntheticDataMitigation();
    }

    @Override
    public final SyntheticDataMitigationFlags get() {
        return supplier.get();
    }

    private SyntheticDataMitigationFlagsSupplier(Supplier<SyntheticDataMitigationFlags> supplier) {
        this.supplier = Suppliers.memoize(supplier);
    }

    public SyntheticDataMitigationFlagsSupplier() {
        this(Suppliers.ofInstance(new SyntheticDataMitigationFlagsImpl()));
    }
}
