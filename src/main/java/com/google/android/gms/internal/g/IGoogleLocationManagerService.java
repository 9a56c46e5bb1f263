/*
 * Lists the location service calls this client uses: last location, location request updates,
 * orientation request updates and mock mode.
 */
package com.google.android.gms.internal.g;

import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Service interface. GoogleLocationManagerServiceProxy maps each method to its transaction code.
 */
public interface IGoogleLocationManagerService extends IInterface
{
    /**
     * Declares no RemoteException, yet i's call can still throw it undeclared.
     */
    Location getLastLocation(final String packageName);
    
    /**
     * LocationClientHelper uses this both to register and to remove location callbacks, depending
     * on the LocationRequestUpdateData it builds.
     */
    void updateLocationRequest(final LocationRequestUpdateData updateData) throws RemoteException;
    
    void updateDeviceOrientationRequest(final DeviceOrientationRequestUpdateData request) throws RemoteException;
    
    void setMockMode(final boolean enabled) throws RemoteException;
}
