/*
 * Declares remove plus equality and hashing done on the remote side, so two proxies compare by
 * what the remote circle reports.
 */
package com.google.android.gms.internal.h;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Implemented by the ICircleDelegate proxy CircleDelegateProxy and by stubs extending CircleDelegateStub.
 */
public interface ICircleDelegate extends IInterface {
   int hashCodeRemote() throws RemoteException;

   boolean equalsRemote(ICircleDelegate other) throws RemoteException;

   void remove() throws RemoteException;
}
