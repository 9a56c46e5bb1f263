/*
 * Defines the callback that receives a FusedLocationProviderResult.
 * FusedLocationProviderCallbackStub subclasses implement it locally, and
 * FusedLocationProviderCallbackProxy implements it remotely.
 */
package com.google.android.gms.internal.g;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Callback that receives a FusedLocationProviderResult result. FusedLocationProviderCallbackStub handles the receiving side as transaction code 1.
 */
public interface IFusedLocationProviderCallback extends IInterface
{
    void onFusedLocationProviderResult(final FusedLocationProviderResult result) throws RemoteException;
}
