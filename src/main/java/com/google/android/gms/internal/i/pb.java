package com.google.android.gms.internal.i;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The receiver gets one Bundle, which may be null.
 */
public interface pb extends IInterface {
    void strictfp_(Bundle data) throws RemoteException;
}
