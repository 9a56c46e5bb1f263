/*
 * Binder interface for obtaining remote delegates. Methods taking an IObjectWrapper pass it across
 * the binder, sometimes with options. The interfaces they return are remote too, so calls on them
 * can also throw RemoteException.
 */
package com.google.android.gms.maps.a;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.StreetViewPanoramaOptions;

/**
 * Each call crosses a binder, so callers must handle RemoteException when the remote side fails.
 */
public interface ICreator extends IInterface {
    void do__4(com.google.android.gms.c.IObjectWrapper wrapper, int value) throws RemoteException;

    d_2 do__2(com.google.android.gms.c.IObjectWrapper wrapper, GoogleMapOptions options) throws RemoteException;

    c_2 int_(com.google.android.gms.c.IObjectWrapper wrapper) throws RemoteException;

    IStreetViewPanoramaFragmentDelegate newStreetViewPanoramaFragmentDelegate(com.google.android.gms.c.IObjectWrapper wrapper) throws RemoteException;

    ICameraUpdateFactoryDelegate newCameraUpdateFactoryDelegate() throws RemoteException;

    com.google.android.gms.internal.h.IBitmapDescriptorFactoryDelegate newBitmapDescriptorFactoryDelegate() throws RemoteException;
    /**
     * Takes StreetViewPanoramaOptions alongside the wrapper, just as do__2 takes GoogleMapOptions.
     */
    IStreetViewPanoramaViewDelegate newStreetViewPanoramaViewDelegate(com.google.android.gms.c.IObjectWrapper wrapper, StreetViewPanoramaOptions options) throws RemoteException;
}
