/*
 * Binder interface for the dynamic object wrapper. Stub resolves a binder to either the local
 * implementation or a Proxy, and both are keyed by the same descriptor string.
 */
package com.google.android.gms.c;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Wraps remote objects for local use over Binder.
 */
public interface IObjectWrapper extends IInterface {
    /** Stub supporting Binder communication for the above interface */
    public static class Stub extends com.google.android.gms.internal.e.BaseStub implements
            IObjectWrapper {
        public Stub() {
            // Uses the same descriptor as asInterface and Proxy; the three must stay identical for
            // the local lookup and the proxy to agree.
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        /** Helper to create a proper wrapper from the given binder object. */
        public static IObjectWrapper asInterface(IBinder binder) {
            // A null binder gives null.
            if (binder == null) {
                return null;
            }
            // A binder in the same process returns the local object directly. Remote ones are
            // wrapped in a proxy.
            IInterface local = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (local instanceof IObjectWrapper) {
                return (IObjectWrapper) local;
            }
            return new Proxy(binder);
        }

        /** A proxy object used to communicate with the remote side of this call */
        public static final class Proxy extends com.google.android.gms.internal.e.BaseProxy
                implements IObjectWrapper {
            /**
             * Package-private, so outside code gets a Proxy only through asInterface.
             */
            Proxy(IBinder binder) {
                super(binder, "com.google.android.gms.dynamic.IObjectWrapper");
            }
        }
    }
}
