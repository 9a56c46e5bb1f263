package com.google.android.gms.c;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Wraps remote objects for local use over Binder.
 */
public interface b_2 extends IInterface {
    /** Stub supporting Binder communication for the above interface */
    public static class a_2 extends com.google.android.gms.internal.e.b_2 implements
            b_2 {
        public a_2() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        /** Helper to create a proper wrapper from the given binder object. */
        public static b_2 else_(IBinder binder) {
            // A null binder gives null.
            if (binder == null) {
                return null;
            }
            // A binder in the same process returns the local object directly. Remote ones are
            // wrapped in a proxy.
            IInterface local = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (local instanceof b_2) {
                return (b_2) local;
            }
            return new a_3(binder);
        }

        /** A proxy object used to communicate with the remote side of this call */
        public static final class a_3 extends com.google.android.gms.internal.e.a_2
                implements b_2 {
            a_3(IBinder binder) {
                super(binder, "com.google.android.gms.dynamic.IObjectWrapper");
            }
        }
    }
}
