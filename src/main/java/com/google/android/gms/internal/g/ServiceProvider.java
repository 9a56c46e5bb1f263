/*
 * Pairs access to a service interface of type T with a connection check.
 */
package com.google.android.gms.internal.g;

import android.os.IInterface;

/**
 * getService yields an object of the IInterface type given as T.
 */
public interface ServiceProvider<T extends IInterface> {
   T getService();

   void checkConnected();
}
