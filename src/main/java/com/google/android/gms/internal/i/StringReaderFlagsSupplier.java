/*
 * Keeps a process-wide instance so the static compiled and clientStringReader reach a
 * StringReaderFlags without callers building one. The public constructor creates a
 * StringReaderFlagsImpl at once, ofInstance hands it back unchanged, and memoize caches that
 * answer, so get returns the same object every time.
 */
package com.google.android.gms.internal.i;

public final class StringReaderFlagsSupplier implements Supplier<StringReaderFlags> {

    private static StringReaderFlagsSupplier instance = new StringReaderFlagsSupplier();

    private final Supplier<StringReaderFlags> supplier;

    /**
     * Each returns the same-named flag of the supplied StringReaderFlags.
     */
    public static boolean compiled() {
        return instance.get().compiled();
    }
    public static boolean clientStringReader() {
        return instance.get().clientStringReader();
    }

    @Override
    public final StringReaderFlags get() {
        return supplier.get();
    }

    private StringReaderFlagsSupplier(Supplier<StringReaderFlags> supplier) {
        this.supplier = Suppliers.memoize(supplier);
    }

    public StringReaderFlagsSupplier() {
        // The default supplier wraps a new StringReaderFlagsImpl.
        this(Suppliers.ofInstance(new StringReaderFlagsImpl()));
    }
}
