/*
 * Holds one flag's Uri, name and typed default. get reads no outside source and returns the stored
 * default, so every reader sees the same constant for the life of the object.
 */
package com.google.android.gms.internal.i;

import android.net.Uri;

/**
 * One flag. Its value would be overridden by the Play services flag service behind its Uri; that
 * service is not on this device, so get gives the default the flag was declared with.
 */
public final class PhenotypeFlag<T> {
    private final Uri uri;
    private final String name;
    private final T defaultValue;

    PhenotypeFlag(Uri uri, String name, T defaultValue) {
        this.uri = uri;
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public final T get() {
        return this.defaultValue;
    }

    @Override
    public final String toString() {
        // Renders as uri#name=default; for example, flag x with default true under Uri u prints
        // u#x=true, and a null default prints as null.
        return this.uri + "#" + this.name + "=" + this.defaultValue;
    }
}
