package com.google.android.gms.internal.i;

import android.net.Uri;

/**
 * Declares the flags served under one Uri, each with its name and default.
 */
public final class cd {
    private final Uri cgf;

    public cd(Uri uri) {
        this.cgf = uri;
    }

    public final bu<Boolean> else_(String name, boolean defaultValue) {
        return new bu<Boolean>(this.cgf, name, defaultValue);
    }

    public final bu<Long> byte_(String name, long defaultValue) {
        return new bu<Long>(this.cgf, name, defaultValue);
    }

    public final bu<String> m(String name, String defaultValue) {
        return new bu<String>(this.cgf, name, defaultValue);
    }
}
