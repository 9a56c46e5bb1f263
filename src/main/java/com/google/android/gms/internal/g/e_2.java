package com.google.android.gms.internal.g;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Callback that receives a b_2 result. f_2 handles the receiving side as transaction code 1.
 */
public interface e_2 extends IInterface
{
    void do__2(final b_2 result) throws RemoteException;
}
