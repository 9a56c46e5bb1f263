// Stand-in for Google Play services' LocationServices (not served): the location API token, the fused provider, and the location client of a GoogleApiClient.
package com.google.android.gms.location;

import android.location.Location;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.g.q;

public final class f_2 {
    /** API */
    public static final Api bpS = new Api("LocationServices.API");
    /** FusedLocationApi */
    public static final FusedLocationProviderApi cna = new FusedLocationProviderApi();

    private f_2() {
    }

    /** The location client of this GoogleApiClient; its service is the one below, in this process. */
    public static q int_(com.google.android.gms.common.api.GoogleApiClient client) {
        return new q(client.getContext(), new Service(client));
    }

    /**
     * The location service of the Play services process, answered here: the last location is
     * the fused provider's; location updates, orientation updates and mock mode are not served.
     */
    private static final class Service implements com.google.android.gms.internal.g.ab, com.google.android.gms.internal.g.h {
        private final com.google.android.gms.common.api.GoogleApiClient client;

        Service(com.google.android.gms.common.api.GoogleApiClient client) {
            this.client = client;
        }

        @Override
        public void Ou() {
            if (!client.isConnected()) {
                throw new IllegalStateException("GoogleApiClient is not connected yet.");
            }
        }

        @Override
        public IInterface Ov() {
            return this;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public Location ed(String packageName) {
            return cna.for_(client);
        }

        @Override
        public void do__3(com.google.android.gms.internal.g.u updateData) throws RemoteException {
            throw new RemoteException("Location updates are not served in this process");
        }

        @Override
        public void do__2(com.google.android.gms.internal.g.af request) throws RemoteException {
            throw new RemoteException("Orientation updates are not served in this process");
        }

        @Override
        public void zza(boolean enabled) throws RemoteException {
            throw new RemoteException("Mock mode is not served in this process");
        }
    }
}
