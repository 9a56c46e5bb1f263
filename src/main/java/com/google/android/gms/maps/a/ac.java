package com.google.android.gms.maps.a;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.StreetViewPanoramaOptions;

/**
 * Each call crosses a binder, so callers must handle RemoteException when the remote side fails.
 */
public interface ac extends IInterface {
    void do__4(com.google.android.gms.c.IObjectWrapper wrapper, int value) throws RemoteException;

    d_2 do__2(com.google.android.gms.c.IObjectWrapper wrapper, GoogleMapOptions options) throws RemoteException;

    c_2 int_(com.google.android.gms.c.IObjectWrapper wrapper) throws RemoteException;

    g new_(com.google.android.gms.c.IObjectWrapper wrapper) throws RemoteException;

    a_2 ZZ() throws RemoteException;

    com.google.android.gms.internal.h.g aaa() throws RemoteException;
    h do__3(com.google.android.gms.c.IObjectWrapper wrapper, StreetViewPanoramaOptions options) throws RemoteException;
}
