/*
 * Gives static access to both FirebaseInstanceIdFlags queries. A class-load instance wraps a
 * supplier of one FirebaseInstanceIdFlagsImpl in Suppliers.memoize, and each static method reads
 * through instance, then get.
 */
package com.google.android.gms.internal.i;

public final class FirebaseInstanceIdFlagsSupplier implements Supplier<FirebaseInstanceIdFlags> {

    private static FirebaseInstanceIdFlagsSupplier instance = new FirebaseInstanceIdFlagsSupplier();

    private final Supplier<FirebaseInstanceIdFlags> supplier;

    /**
     * compiled is always true in FirebaseInstanceIdFlagsImpl.
     */
    public static boolean compiled() {
        return instance.get().compiled();
    }
    /**
     * Reads the flag through the same memoize wrapper as compiled, so both answers come from one
     * supplier.
     */
    public static boolean disableFirebaseInstanceId() {
        return instance.get().disableFirebaseInstanceId();
    }

    @Override
    public final FirebaseInstanceIdFlags get() {
        return this.supplier.get();
    }

    private FirebaseInstanceIdFlagsSupplier(Supplier<FirebaseInstanceIdFlags> supplier) {
        this.supplier = Suppliers.memoize(supplier);
    }

    public FirebaseInstanceIdFlagsSupplier() {
        this(Suppliers.ofInstance(new FirebaseInstanceIdFlagsImpl()));
    }
}
