package com.google.android.gms.internal.h;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Implemented by the IPolygonDelegate proxy PolygonDelegateProxy. Every call may throw RemoteException.
 */
public interface IPolygonDelegate extends IInterface {
   int hashCodeRemote() throws RemoteException;

   boolean equalsRemote(IPolygonDelegate other) throws RemoteException;

   void remove() throws RemoteException;

   void setClickable(boolean clickable) throws RemoteException;
}
