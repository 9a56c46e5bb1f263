// Stand-in for Play services' ObjectWrapper (not served): carries a local object across an IObjectWrapper binder in the same process.
package com.google.android.gms.dynamic;

public final class ObjectWrapper<T> extends com.google.android.gms.c.IObjectWrapper.Stub {
    /**
     * Nothing reads this back: Play services' ObjectWrapper has a static unwrap, and this one has
     * none.
     */
    private final T wrapped;

    private ObjectWrapper(T wrapped) {
        this.wrapped = wrapped;
    }

    public static <T> com.google.android.gms.c.IObjectWrapper wrap(T object) {
        return new ObjectWrapper<T>(object);
    }

    @Override
    public String toString() {
        return "ObjectWrapper(" + wrapped + ")";
    }
}
