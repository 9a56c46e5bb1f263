// Stand-in for Google Play services' GmsLogger (not served): the log tag of a component.
package com.google.android.gms.common.internal;

public final class l {
    private final String tag;

    public l(String tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return tag;
    }
}
