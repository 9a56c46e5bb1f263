/*
 * Binder interface to the clearcut logging service; log returns nothing, so the outcome arrives
 * through the callbacks' onResult, and DESCRIPTOR names the interface for token checks.
 */
package com.google.android.gms.internal.clearcut;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.b.LogEventParcelable;

/**
 * The clearcut service of the Play services process: takes one event and answers its Status to
 * the callbacks.
 */
public interface ClearcutLoggerService extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.clearcut.internal.IClearcutLoggerService";

    void log(ResultCallback callbacks, LogEventParcelable event) throws RemoteException;
}
