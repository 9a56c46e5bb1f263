/*
 * Declares the marker operations forwarded over a binder: removal, getting and setting the
 * position, changing the icon from an IObjectWrapper, and equality and hashing decided remotely.
 */
package com.google.android.gms.internal.h;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

/**
 * Implemented by the IMarkerDelegate proxy MarkerDelegateProxy. Every call may throw RemoteException.
 */
public interface IMarkerDelegate extends IInterface {
   int hashCodeRemote() throws RemoteException;

   /**
    * In MarkerDelegateProxy this returns null when the reply's presence int is 0.
    */
   LatLng getPosition() throws RemoteException;

   boolean equalsRemote(IMarkerDelegate other) throws RemoteException;

   void setIcon(com.google.android.gms.c.IObjectWrapper wrapper) throws RemoteException;

   void setPosition(LatLng position) throws RemoteException;

   void remove() throws RemoteException;
}
