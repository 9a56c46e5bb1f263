package com.google.android.gms.internal.i;

import android.net.Uri;

/**
 * One flag. Its value would be overridden by the Play services flag service behind its Uri; that
 * service is not on this device, so WO gives the default the flag was declared with.
 */
public final class bu<T> {
    private final Uri cgf;
    private final String name;
    private final T cgh;

    bu(Uri uri, String name, T defaultValue) {
        this.cgf = uri;
        this.name = name;
        this.cgh = defaultValue;
    }

    public final T WO() {
        return this.cgh;
    }

    @Override
    public final String toString() {
        return this.cgf + "#" + this.name + "=" + this.cgh;
    }
}
