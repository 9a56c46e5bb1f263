package com.google.android.gms.internal.h;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Implemented by the IPolygonDelegate proxy r. Every call may throw RemoteException.
 */
public interface p extends IInterface {
   int TE() throws RemoteException;

   boolean do__2(p other) throws RemoteException;

   void remove() throws RemoteException;

   void setClickable(boolean clickable) throws RemoteException;
}
