// Stand-in for Play services' ObjectWrapper (not served): carries a local object across an IObjectWrapper binder in the same process.
package com.google.android.gms.dynamic;

public final class d_2<T> extends com.google.android.gms.c.b_2.a_2 {
    private final T wrapped;

    private d_2(T wrapped) {
        this.wrapped = wrapped;
    }

    /** wrap */
    public static <T> com.google.android.gms.c.b_2 K(T object) {
        return new d_2<T>(object);
    }

    @Override
    public String toString() {
        return "ObjectWrapper(" + wrapped + ")";
    }
}
