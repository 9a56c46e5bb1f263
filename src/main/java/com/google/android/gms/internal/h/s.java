package com.google.android.gms.internal.h;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Implemented by the IPolylineDelegate proxy c_2. Every call may throw RemoteException.
 */
public interface s extends IInterface {
   int TE() throws RemoteException;

   boolean do__2(s other) throws RemoteException;

   void remove() throws RemoteException;

   void setClickable(boolean clickable) throws RemoteException;
}
