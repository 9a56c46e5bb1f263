package com.google.android.gms.internal.h;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Implemented by the ICircleDelegate proxy l and by stubs extending k.
 */
public interface j extends IInterface {
   int TE() throws RemoteException;

   boolean do__2(j other) throws RemoteException;

   void remove() throws RemoteException;
}
