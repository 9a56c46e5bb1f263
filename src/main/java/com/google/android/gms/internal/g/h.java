package com.google.android.gms.internal.g;

import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Service interface. i maps each method to its transaction code.
 */
public interface h extends IInterface
{
    /**
     * Declares no RemoteException, yet i's call can still throw it undeclared.
     */
    Location ed(final String packageName);
    
    void do__3(final u updateData) throws RemoteException;
    
    void do__2(final af request) throws RemoteException;
    
    void zza(final boolean enabled) throws RemoteException;
}
