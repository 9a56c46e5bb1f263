/*
 * Loads a class from the remote Google Play services context, instantiates it as an IBinder and
 * converts that binder through the subclass's getRemoteCreator, caching the result.
 * getRemoteCreatorInstance drives these steps and turns class-loading failures into
 * RemoteCreatorException.
 */
package com.google.android.gms.c;

import android.content.Context;
import android.os.IBinder;

import com.google.android.gms.common.internal.Preconditions;

/**
 * This class builds remote creators. It wraps a binder creator and
 * automatically converts it to the appropriate user-friendly interface.
 *
 * @param <T> The user-friendly interface.
 */
public abstract class RemoteCreator<T> {
    /**
     * The fully qualified name looked up in the remote context's class loader.
     */
    private final String className;

    /**
     * The cached converted creator; null until a load succeeds.
     */
    private T remoteCreator;

    /** Construct a remote creator for the given class */
    protected RemoteCreator(String className) {
        this.className = className;
    }

    /** Get the creator from the context */
    protected final T getRemoteCreatorInstance(Context context) throws RemoteCreatorException {
        // The creator is cached after the first successful load. A failed load leaves it null, so
        // the next call retries.
        if (remoteCreator == null) {
            // A null context fails here, before any remote lookup.
            Preconditions.checkNotNull(context);
            // The class is loaded through the remote context's class loader. className must name a class
            // there that implements IBinder and has an accessible no-argument constructor. A cast
            // failure is not converted into RemoteCreatorException.
            context = com.google.android.gms.common.GooglePlayServicesUtil.getRemoteContext(context);
            if (context == null) {
                throw new RemoteCreatorException("Could not get remote context.");
            }

            ClassLoader classLoader = context.getClassLoader();
            try {
                IBinder binder = (IBinder) classLoader.loadClass(className).newInstance();
                // Cached only after the conversion returns, so an exception from getRemoteCreator
                // also leaves the cache empty.
                remoteCreator = getRemoteCreator(binder);
            } catch (ClassNotFoundException ce) {
                throw new RemoteCreatorException("Could not load creator class.", ce);

            } catch (InstantiationException ie) {
                throw new RemoteCreatorException("Could not instantiate creator.", ie);

            } catch (IllegalAccessException ia) {
                throw new RemoteCreatorException("Could not access creator.", ia);
            }
        }

        return remoteCreator;
    }

    /**
     *  Convert the binder interface to the user interface.
     *
     * @param binder The remote interface to convert
     * @return The native interface.
     */
    protected abstract T getRemoteCreator(IBinder binder);

    /** An exception thrown if and when the remote creator cannot be loaded from the remote side */
    public static class RemoteCreatorException extends Exception {

        public RemoteCreatorException(String message) {
            super(message);
        }

        public RemoteCreatorException(String message, Throwable cause) {
            super(message, cause);
        }

    }
}
