/*
 * Issues location service calls for one client and tracks the transports registered with the
 * service. Listener holders map to transports by key, so registering the same listener again
 * reuses its transport. Removal looks the transport up by key, releases it and sends an update
 * that drops it. Every call goes through serviceProvider, and most check the connection before
 * getService. The mockMode flag records the last mode that was sent successfully, so resetMockMode
 * can undo it.
 */
package com.google.android.gms.internal.g;

import android.content.ContentProviderClient;
import android.content.Context;
import android.location.Location;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Keeps listener transports per listener key for three listener kinds. Each map is guarded by its
 * own lock.
 */
public final class LocationClientHelper
{
    private ContentProviderClient contentProviderClient;
    private final Context context;
    /**
     * removeAllListeners sends these values to the service as IDeviceOrientationListener binders.
     */
    private final Map<com.google.android.gms.common.api.internal.ListenerHolder.ListenerKey<Object>, DeviceOrientationListenerTransport> deviceOrientationListeners;
    private final Map<com.google.android.gms.common.api.internal.ListenerHolder.ListenerKey<com.google.android.gms.location.LocationListener>, LocationListenerTransport> locationListeners;
    private final Map<com.google.android.gms.common.api.internal.ListenerHolder.ListenerKey<com.google.android.gms.location.LocationCallback>, LocationCallbackTransport> locationCallbacks;
    /**
     * True only after a successful setMockMode(true). resetMockMode reads it.
     */
    private boolean mockMode;
    /**
     * Supplies the connection check and the service interface that every call uses.
     */
    private final ServiceProvider<IGoogleLocationManagerService> serviceProvider;
    
    public LocationClientHelper(final Context context, final ServiceProvider<IGoogleLocationManagerService> serviceProvider) {
        this.contentProviderClient = null;
        this.mockMode = false;
        this.locationListeners = new HashMap<>();
        this.deviceOrientationListeners = new HashMap<>();
        this.locationCallbacks = new HashMap<>();
        this.context = context;
        this.serviceProvider = serviceProvider;
    }
    
    /**
     * Reuses the transport already stored for the holder's key, so a listener gets one transport.
     * Otherwise it creates and stores a new one.
     */
    private final LocationCallbackTransport getLocationCallbackTransport(final com.google.android.gms.common.api.internal.ListenerHolder<com.google.android.gms.location.LocationCallback> holder) {
        synchronized (this.locationCallbacks) {
            LocationCallbackTransport transport;
            // Keyed by getListenerKey, so two holders with equal keys share one transport, and the
            // first holder stays inside it.
            if ((transport = this.locationCallbacks.get(holder.getListenerKey())) == null) {
                transport = new LocationCallbackTransport(holder);
            }
            // The put also runs for an existing entry, where it stores the same transport again.
            this.locationCallbacks.put(holder.getListenerKey(), transport);
            return transport;
        }
    }
    
    public final Location getLastLocation() {
        // checkConnected runs before getService is used.
        this.serviceProvider.checkConnected();
        // The context's package name is sent as the argument of transaction 21.
        return this.serviceProvider.getService().getLastLocation(this.context.getPackageName());
    }
    
    /**
     * Sends a reset only when mock mode was turned on through setMockMode.
     */
    public final void resetMockMode() throws RemoteException {
        if (this.mockMode) {
            // Goes through setMockMode, so the flag returns to false only if the service call
            // succeeds.
            this.setMockMode(false);
        }
    }
    
    public final void removeLocationUpdates(final com.google.android.gms.common.api.internal.ListenerHolder.ListenerKey<com.google.android.gms.location.LocationCallback> listenerKey, final IFusedLocationProviderCallback callback) throws RemoteException {
        this.serviceProvider.checkConnected();
        // A null key fails here, after the connection check and before the lock is taken.
        com.google.android.gms.common.internal.Preconditions.checkNotNull(listenerKey, "Invalid null listener key");
        synchronized (this.locationCallbacks) {
            // Removing under the lock means a repeated removal with the same key finds nothing and
            // sends no call.
            final LocationCallbackTransport transport = this.locationCallbacks.remove(listenerKey);
            if (transport != null) {
                // The holder is released before the service is asked to drop the registration.
                transport.release();
                // The removal data carries both the released transport and the optional callback.
                this.serviceProvider.getService().updateLocationRequest(LocationRequestUpdateData.forLocationCallbackRemoval(transport, callback));
            }
        }
    }
    
    public final void requestLocationUpdates(final LocationRequestInternal request, final com.google.android.gms.common.api.internal.ListenerHolder<com.google.android.gms.location.LocationCallback> holder, final IFusedLocationProviderCallback callback) throws RemoteException {
        this.serviceProvider.checkConnected();
        // Reuses the stored transport when this listener key was registered before, so the service
        // gets the same binder again.
        final com.google.android.gms.location.ILocationCallback transport = this.getLocationCallbackTransport(holder);
        final IGoogleLocationManagerService service = this.serviceProvider.getService();
        // Version 1 with only the request, the transport binder and an optional callback binder
        // set.
        final LocationRequestUpdateData updateData = new LocationRequestUpdateData(1, request, null, null, transport.asBinder(), callback != null ? callback.asBinder() : null);
        // The transport stays in the map even if this call throws.
        service.updateLocationRequest(updateData);
    }
    
    /**
     * A RemoteException from any call ends the method before that map is cleared, and the later
     * maps are left untouched.
     */
    public final void removeAllListeners() throws RemoteException {
        synchronized (this.locationListeners) {
            // Iterates the values without removing entries, and the clear call at the end empties
            // the map in one step.
            final Iterator<LocationListenerTransport> iterator = this.locationListeners.values().iterator();
            while (iterator.hasNext()) {
                final LocationListenerTransport listener = iterator.next();
                // Null values are skipped, since a HashMap can hold them.
                if (listener != null) {
                    // getService is fetched for each entry, and no checkConnected call comes
                    // before it in this method.
                    final IGoogleLocationManagerService service = this.serviceProvider.getService();
                    // The removal data passes a null callback.
                    service.updateLocationRequest(LocationRequestUpdateData.forLocationListenerRemoval(listener, null));
                }
            }
            this.locationListeners.clear();
        }
        synchronized (this.locationCallbacks) {
            for (final LocationCallbackTransport transport : this.locationCallbacks.values()) {
                if (transport != null) {
                    final IGoogleLocationManagerService service2 = this.serviceProvider.getService();
                    service2.updateLocationRequest(LocationRequestUpdateData.forLocationCallbackRemoval(transport, null));
                }
            }
            this.locationCallbacks.clear();
        }
        // Orientation listeners are removed last, after location listeners and location callbacks.
        synchronized (this.deviceOrientationListeners) {
            for (final com.google.android.gms.location.IDeviceOrientationListener callback : this.deviceOrientationListeners.values()) {
                if (callback != null) {
                    final IGoogleLocationManagerService service3 = this.serviceProvider.getService();
                    // Version 2, with the callback binder in field 3 and the other fields null.
                    service3.updateDeviceOrientationRequest(new DeviceOrientationRequestUpdateData(2, null, callback.asBinder(), null));
                }
            }
            this.deviceOrientationListeners.clear();
        }
    }
    
    public final void setMockMode(final boolean mockMode) throws RemoteException {
        // A disconnected client fails here, before the service is called and before mockMode
        // changes.
        this.serviceProvider.checkConnected();
        this.serviceProvider.getService().setMockMode(mockMode);
        // Stored only after the service call returns, so a failed call keeps the old value.
        this.mockMode = mockMode;
    }
}
