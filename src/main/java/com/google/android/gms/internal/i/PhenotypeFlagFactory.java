/*
 * Binds one Uri at construction and stamps it onto every flag it creates. All flags from one
 * factory therefore share that Uri, while each call supplies its own name and default.
 */
package com.google.android.gms.internal.i;

import android.net.Uri;

/**
 * Declares the flags served under one Uri, each with its name and default.
 */
public final class PhenotypeFlagFactory {
    private final Uri uri;

    public PhenotypeFlagFactory(Uri uri) {
        this.uri = uri;
    }

    public final PhenotypeFlag<Boolean> booleanFlag(String name, boolean defaultValue) {
        // The primitive default is autoboxed here, as in longFlag, so get later hands back a
        // Boolean or a Long.
        return new PhenotypeFlag<Boolean>(this.uri, name, defaultValue);
    }

    public final PhenotypeFlag<Long> longFlag(String name, long defaultValue) {
        return new PhenotypeFlag<Long>(this.uri, name, defaultValue);
    }

    public final PhenotypeFlag<String> stringFlag(String name, String defaultValue) {
        return new PhenotypeFlag<String>(this.uri, name, defaultValue);
    }
}
