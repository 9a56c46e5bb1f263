/*
 * Receives binder transactions for IFusedLocationProviderCallback and turns code 1 into a call to
 * onFusedLocationProviderResult, which subclasses implement.
 */
package com.google.android.gms.internal.g;

import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receiving stub. The descriptor must equal the token the caller writes.
 */
public abstract class FusedLocationProviderCallbackStub extends BaseStub implements IFusedLocationProviderCallback
{
    public FusedLocationProviderCallbackStub() {
        super("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }
    
    @Override
    protected final boolean dispatchTransaction(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
        switch (code) {
            default: {
                // Returning false tells the binder layer that this code was not handled here.
                return false;
            }
            // Only code 1 is handled. Other codes return false.
            case 1: {
                // Codecs.createParcelable reads the result that the proxy wrote with
                // Codecs.writeParcelable, so the two must stay in step.
                this.onFusedLocationProviderResult(Codecs.createParcelable(data, FusedLocationProviderResult.CREATOR));
                return true;
            }
        }
    }
}
