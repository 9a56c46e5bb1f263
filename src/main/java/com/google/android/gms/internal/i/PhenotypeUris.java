/*
 * Static-only helper whose private constructor blocks instances; every flag class here builds its
 * Uri through it.
 */
package com.google.android.gms.internal.i;

import android.net.Uri;

/**
 * Where the flags of a package are served from.
 */
public final class PhenotypeUris {
    private PhenotypeUris() {
    }

    /** content://com.google.android.gms.phenotype/ followed by the encoded package name. */
    public static Uri getContentProviderUri(String packageName) {
        // Uri.encode escapes reserved characters such as a slash, so the package name always forms
        // a single path segment.
        return Uri.parse("content://com.google.android.gms.phenotype/" + Uri.encode(packageName));
    }
}
