package com.google.android.gms.internal.h;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

/**
 * Implemented by the IMarkerDelegate proxy o. Every call may throw RemoteException.
 */
public interface m extends IInterface {
   int TE() throws RemoteException;

   LatLng TF() throws RemoteException;

   boolean do__2(m other) throws RemoteException;

   void if__2(com.google.android.gms.c.IObjectWrapper wrapper) throws RemoteException;

   void if__3(LatLng position) throws RemoteException;

   void remove() throws RemoteException;
}
