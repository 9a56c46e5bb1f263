/*
 * Holds one orientation update for the location service: a version, an optional
 * DeviceOrientationRequestInternal and two callback interfaces rebuilt from binders.
 * DeviceOrientationRequestUpdateDataCreator reads the four fields from a parcel and passes the raw
 * binders to the package-private constructor, which turns them into interfaces. writeToParcel
 * reverses this by writing each interface's asBinder. LocationClientHelper builds one with version
 * 2 to unregister orientation listeners, and GoogleLocationManagerServiceProxy sends it as
 * transaction 75.
 */
package com.google.android.gms.internal.g;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Request carrying a version, a DeviceOrientationRequestInternal and two optional callbacks, which are sent as binders in
 * fields 3 and 4.
 */
public final class DeviceOrientationRequestUpdateData extends com.google.android.gms.common.internal.a.AbstractSafeParcelable
{
    public static final Parcelable.Creator<DeviceOrientationRequestUpdateData> CREATOR;
    /**
     * writeToParcel writes this back as field 4 through asBinder.
     */
    private IFusedLocationProviderCallback fusedLocationProviderCallback;
    /**
     * Written back as field 3. It is built with DeviceOrientationListenerStub.asInterface, while
     * the fused callback is resolved inline below.
     */
    private com.google.android.gms.location.IDeviceOrientationListener deviceOrientationListener;
    private DeviceOrientationRequestInternal request;
    private int version;
    
    static {
        // Parcelable needs this public static CREATOR, and the Android runtime looks it up by name
        // when unparcelling.
        CREATOR = new DeviceOrientationRequestUpdateDataCreator();
    }
    
    /**
     * binder arrives from field 3 and binder2 from field 4. Either may be null, which leaves its
     * callback null.
     */
    DeviceOrientationRequestUpdateData(final int version, final DeviceOrientationRequestInternal request, final IBinder binder, final IBinder binder2) {
        this.version = version;
        this.request = request;
        com.google.android.gms.location.IDeviceOrientationListener locationCallback;
        if (binder == null) {
            locationCallback = null;
        }
        else {
            // The binder-to-interface lookup is left to DeviceOrientationListenerStub.
            locationCallback = com.google.android.gms.location.DeviceOrientationListenerStub.asInterface(binder);
        }
        this.deviceOrientationListener = locationCallback;
        IFusedLocationProviderCallback fusedCallback = null;
        resolveCallback: {
            if (binder2 != null) {
                // If binder2 lives in this process and already implements IFusedLocationProviderCallback, that object is used
                // as is. Otherwise a new FusedLocationProviderCallbackProxy wraps binder2.
                final IInterface queryLocalInterface = binder2.queryLocalInterface("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
                if (queryLocalInterface instanceof IFusedLocationProviderCallback) {
                    fusedCallback = (IFusedLocationProviderCallback)queryLocalInterface;
                    break resolveCallback;
                }
                if (binder2 != null) {
                    // The proxy sends calls over binder2 as one-way transactions with code 1.
                    fusedCallback = new FusedLocationProviderCallbackProxy(binder2);
                    break resolveCallback;
                }
            }
            // Reached only when binder2 is null.
            fusedCallback = null;
        }
        this.fusedLocationProviderCallback = fusedCallback;
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        // beginObjectHeader returns the start position that finishObjectHeader uses to record the
        // length, so every field write must sit between the two calls.
        final int start = com.google.android.gms.common.internal.parcel.SafeParcelWriter.beginObjectHeader(parcel);
        // DeviceOrientationRequestUpdateDataCreator defaults the version to 1 when field 1 is missing.
        com.google.android.gms.common.internal.parcel.SafeParcelWriter.writeInt(parcel, 1, this.version);
        // The request goes out as field 2. LocationClientHelper passes null here when it
        // unregisters, and the creator then leaves request null.
        com.google.android.gms.common.internal.parcel.SafeParcelWriter.writeParcelable(parcel, 2, this.request, flags, false);
        // Each callback travels as its binder, and a null callback writes a null binder.
        final com.google.android.gms.location.IDeviceOrientationListener locationCallback = this.deviceOrientationListener;
        IBinder binder;
        if (locationCallback == null) {
            binder = null;
        }
        else {
            binder = locationCallback.asBinder();
        }
        com.google.android.gms.common.internal.parcel.SafeParcelWriter.writeIBinder(parcel, 3, binder, false);
        final IFusedLocationProviderCallback fusedCallback = this.fusedLocationProviderCallback;
        IBinder binder2 = null;
        if (fusedCallback != null) {
            binder2 = fusedCallback.asBinder();
        }
        com.google.android.gms.common.internal.parcel.SafeParcelWriter.writeIBinder(parcel, 4, binder2, false);
        // Closes the header, so it must come after the last field for the recorded length to cover
        // fields 1 to 4.
        com.google.android.gms.common.internal.parcel.SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
