// Stand-in for Google Play services' LocationServices (not served): the location API token, the fused provider, and the location client of a GoogleApiClient.
package com.google.android.gms.location;

import android.location.Location;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.g.LocationClientImpl;

public final class LocationServices {
    public static final Api API = new Api("LocationServices.API");
    public static final FusedLocationProviderApi FusedLocationApi = new LastKnownLocationProvider();

    private LocationServices() {
    }

    /** The location client of this GoogleApiClient; its service is the one below, in this process. */
    public static LocationClientImpl getLocationClient(com.google.android.gms.common.api.GoogleApiClient client) {
        // Each call makes a new client and service over this GoogleApiClient, and they answer from
        // the device's LocationManager rather than from Play services.
        return new LocationClientImpl(client.getContext(), new Service(client));
    }

    /**
     * The location service of the Play services process, answered here: the last location is
     * the fused provider's; location updates, orientation updates and mock mode are not served.
     */
    private static final class Service implements com.google.android.gms.internal.g.ConnectedClient, com.google.android.gms.internal.g.IGoogleLocationManagerService {
        private final com.google.android.gms.common.api.GoogleApiClient client;

        Service(com.google.android.gms.common.api.GoogleApiClient client) {
            this.client = client;
        }

        @Override
        public void checkConnected() {
            if (!client.isConnected()) {
                throw new IllegalStateException("GoogleApiClient is not connected yet.");
            }
        }

        @Override
        public IInterface getService() {
            return this;
        }

        @Override
        public IBinder asBinder() {
            // No binder stands behind this service, so callers that link to its death or pass its
            // binder on get null.
            return null;
        }

        @Override
        public Location getLastLocation(String packageName) {
            return FusedLocationApi.getLastLocation(client);
        }

        @Override
        public void updateLocationRequest(com.google.android.gms.internal.g.LocationRequestUpdateData updateData) throws RemoteException {
            throw new RemoteException("Location updates are not served in this process");
        }

        @Override
        public void updateDeviceOrientationRequest(com.google.android.gms.internal.g.DeviceOrientationRequestUpdateData request) throws RemoteException {
            throw new RemoteException("Orientation updates are not served in this process");
        }

        @Override
        public void setMockMode(boolean enabled) throws RemoteException {
            throw new RemoteException("Mock mode is not served in this process");
        }
    }
}
