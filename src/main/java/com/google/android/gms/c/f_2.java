package com.google.android.gms.c;

import android.content.Context;
import android.os.IBinder;

import com.google.android.gms.common.internal.v;

/**
 * This class builds remote creators. It wraps a binder creator and
 * automatically converts it to the appropriate user-friendly interface.
 *
 * @param <T> The user-friendly interface.
 */
public abstract class f_2<T> {
    private final String bBM;

    private T bBN;

    /** Construct a remote creator for the given class */
    protected f_2(String className) {
        this.bBM = className;
    }

    /** Get the creator from the context */
    protected final T bf(Context context) throws a_2 {
        // The creator is cached after the first successful load. A failed load leaves it null, so
        // the next call retries.
        if (bBN == null) {
            v.float_(context);
            // The class is loaded through the remote context's class loader. bBM must name a class
            // there that implements IBinder and has an accessible no-argument constructor. A cast
            // failure is not converted into a_2.
            context = com.google.android.gms.common.h.getRemoteContext(context);
            if (context == null) {
                throw new a_2("Could not get remote context.");
            }

            ClassLoader classLoader = context.getClassLoader();
            try {
                IBinder binder = (IBinder) classLoader.loadClass(bBM).newInstance();
                bBN = try_(binder);
            } catch (ClassNotFoundException ce) {
                throw new a_2("Could not load creator class.", ce);

            } catch (InstantiationException ie) {
                throw new a_2("Could not instantiate creator.", ie);

            } catch (IllegalAccessException ia) {
                throw new a_2("Could not access creator.", ia);
            }
        }

        return bBN;
    }

    /**
     *  Convert the binder interface to the user interface.
     *
     * @param binder The remote interface to convert
     * @return The native interface.
     */
    protected abstract T try_(IBinder binder);

    /** An exception thrown if and when the remote creator cannot be loaded from the remote side */
    public static class a_2 extends Exception {

        public a_2(String message) {
            super(message);
        }

        public a_2(String message, Throwable cause) {
            super(message, cause);
        }

    }
}
