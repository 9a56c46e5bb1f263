/*
 * Declares turning a Bitmap into an IObjectWrapper. BitmapDescriptorFactoryDelegateProxy
 * implements it over a binder, and local stubs implement it in process.
 */
package com.google.android.gms.internal.h;

import android.graphics.Bitmap;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Calls go through a binder and may throw RemoteException.
 */
public interface IBitmapDescriptorFactoryDelegate extends IInterface {
   com.google.android.gms.c.IObjectWrapper fromBitmap(Bitmap bitmap) throws RemoteException;
}
