/*
 * Backs StringReaderFlags with one static flag declared under the measurement package Uri. The
 * flag is created when the class initializes and is shared by every instance, so creating more
 * instances adds no flags.
 */
package com.google.android.gms.internal.i;

public final class StringReaderFlagsImpl implements StringReaderFlags {

    /**
     * Defaults to true; clientStringReader calls get on every call, and compiled stays constant.
     */
    private static final PhenotypeFlag<Boolean> CLIENT_STRING_READER = new PhenotypeFlagFactory(PhenotypeUris.getContentProviderUri("com.google.android.gms.measurement")).booleanFlag("measurement.client.string_reader", true);

    @Override
    public final boolean compiled() {
        return true;
    }

    @Override
    public final boolean clientStringReader() {
        return CLIENT_STRING_READER.get();
    }
}
