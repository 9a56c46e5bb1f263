/*
 * Gives static access to the file-lock flag. A class-load instance wraps a supplier of one
 * FileLockFlagsImpl in Suppliers.memoize, and fileLockStateCheck reads through instance, then get,
 * then the impl.
 */
package com.google.android.gms.internal.i;

public final class FileLockFlagsSupplier implements Supplier<FileLockFlags> {

    private static FileLockFlagsSupplier instance = new FileLockFlagsSupplier();

    private final Supplier<FileLockFlags> supplier;

    /**
     * With the default constructor, this returns FileLockFlagsImpl's file_lock_state_check flag, which defaults
     * to false.
     */
    public static boolean fileLockStateCheck() {
        return instance.get().fileLockStateCheck();
    }

    @Override
    public final FileLockFlags get() {
        return supplier.get();
    }

    private FileLockFlagsSupplier(Supplier<FileLockFlags> supplier) {
        // Every get, including the one made by the static accessor, passes through this memoize
        // wrapper.
        this.supplier = Suppliers.memoize(supplier);
    }

    public FileLockFlagsSupplier() {
        this(Suppliers.ofInstance(new FileLockFlagsImpl()));
    }
}
