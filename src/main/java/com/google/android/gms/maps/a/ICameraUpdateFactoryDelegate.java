/*
 * Binder interface whose two methods each turn one argument, a LatLng or a float, into an
 * IObjectWrapper produced on the remote side.
 */
package com.google.android.gms.maps.a;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

/**
 * Both methods are remote calls and can throw RemoteException.
 */
public interface ICameraUpdateFactoryDelegate extends IInterface {
    com.google.android.gms.c.IObjectWrapper newLatLng(LatLng latLng) throws RemoteException;

    com.google.android.gms.c.IObjectWrapper zoomTo(float value) throws RemoteException;
}
