package com.google.android.gms.internal.h;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Implemented by the IPolylineDelegate proxy PolylineDelegateProxy. Every call may throw RemoteException.
 */
public interface IPolylineDelegate extends IInterface {
   int hashCodeRemote() throws RemoteException;

   boolean equalsRemote(IPolylineDelegate other) throws RemoteException;

   void remove() throws RemoteException;

   void setClickable(boolean clickable) throws RemoteException;
}
