/*
 * Gives static access to the deeplink flag. A class-load instance wraps a supplier of one
 * DeeplinkFlagsImpl in Suppliers.memoize, and retrieveDeeplinkFromBow reads through instance, then
 * get, then the impl.
 */
package com.google.android.gms.internal.i;

public final class DeeplinkFlagsSupplier implements Supplier<DeeplinkFlags> {

    private static DeeplinkFlagsSupplier instance = new DeeplinkFlagsSupplier();

    private final Supplier<DeeplinkFlags> supplier;

    /**
     * With the default constructor, this returns on's deeplink flag, which defaults to true.
     */
    public static boolean retrieveDeeplinkFromBow() {
        return instance.get().retrieveDeeplinkFromBow();
    }

    @Override
    public final DeeplinkFlags get() {
        return supplier.get();
    }

    private DeeplinkFlagsSupplier(Supplier<DeeplinkFlags> supplier) {
        // All get calls go through this memoize wrapper, never the raw supplier.
        this.supplier = Suppliers.memoize(supplier);
    }

    public DeeplinkFlagsSupplier() {
        this(Suppliers.ofInstance(new DeeplinkFlagsImpl()));
    }
}
