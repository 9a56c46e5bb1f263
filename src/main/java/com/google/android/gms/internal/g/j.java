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
public final class j
{
    private ContentProviderClient cdP;
    private final Context cdO;
    private final Map<com.google.android.gms.common.api.internal.ListenerHolder.ListenerKey<Object>, n> cdS;
    private final Map<com.google.android.gms.common.api.internal.ListenerHolder.ListenerKey<com.google.android.gms.location.e_2>, o> cdR;
    private final Map<com.google.android.gms.common.api.internal.ListenerHolder.ListenerKey<com.google.android.gms.location.d_2>, k> cdT;
    private boolean cdQ;
    private final w<h> cdN;
    
    public j(final Context context, final w<h> serviceProvider) {
        this.cdP = null;
        this.cdQ = false;
        this.cdR = new HashMap<>();
        this.cdS = new HashMap<>();
        this.cdT = new HashMap<>();
        this.cdO = context;
        this.cdN = serviceProvider;
    }
    
    /**
     * Reuses the transport already stored for the holder's key, so a listener gets one transport.
     * Otherwise it creates and stores a new one.
     */
    private final k do__2(final com.google.android.gms.common.api.internal.ListenerHolder<com.google.android.gms.location.d_2> holder) {
        synchronized (this.cdT) {
            k transport;
            if ((transport = this.cdT.get(holder.getListenerKey())) == null) {
                transport = new k(holder);
            }
            this.cdT.put(holder.getListenerKey(), transport);
            return transport;
        }
    }
    
    public final Location TB() {
        // Ou runs before Ov is used.
        this.cdN.Ou();
        return this.cdN.Ov().ed(this.cdO.getPackageName());
    }
    
    /**
     * Sends a reset only when mock mode was turned on through zza.
     */
    public final void TC() throws RemoteException {
        if (this.cdQ) {
            this.zza(false);
        }
    }
    
    public final void do__3(final com.google.android.gms.common.api.internal.ListenerHolder.ListenerKey<com.google.android.gms.location.d_2> listenerKey, final e_2 callback) throws RemoteException {
        this.cdN.Ou();
        com.google.android.gms.common.internal.Preconditions.checkNotNull(listenerKey, "Invalid null listener key");
        synchronized (this.cdT) {
            // Removing under the lock means a repeated removal with the same key finds nothing and
            // sends no call.
            final k transport = this.cdT.remove(listenerKey);
            if (transport != null) {
                // The holder is released before the service is asked to drop the registration.
                transport.release();
                this.cdN.Ov().do__3(u.do__2(transport, callback));
            }
        }
    }
    
    public final void do__4(final s request, final com.google.android.gms.common.api.internal.ListenerHolder<com.google.android.gms.location.d_2> holder, final e_2 callback) throws RemoteException {
        this.cdN.Ou();
        final com.google.android.gms.location.w transport = this.do__2(holder);
        final h service = this.cdN.Ov();
        // Version 1 with only the request, the transport binder and an optional callback binder
        // set.
        final u updateData = new u(1, request, null, null, transport.asBinder(), callback != null ? callback.asBinder() : null);
        service.do__3(updateData);
    }
    
    /**
     * A RemoteException from any call ends the method before that map is cleared, and the later
     * maps are left untouched.
     */
    public final void removeAllListeners() throws RemoteException {
        synchronized (this.cdR) {
            final Iterator<o> iterator = this.cdR.values().iterator();
            while (iterator.hasNext()) {
                final o listener = iterator.next();
                if (listener != null) {
                    final h service = this.cdN.Ov();
                    service.do__3(u.do__3(listener, null));
                }
            }
            this.cdR.clear();
        }
        synchronized (this.cdT) {
            for (final k transport : this.cdT.values()) {
                if (transport != null) {
                    final h service2 = this.cdN.Ov();
                    service2.do__3(u.do__2(transport, null));
                }
            }
            this.cdT.clear();
        }
        synchronized (this.cdS) {
            for (final com.google.android.gms.location.t callback : this.cdS.values()) {
                if (callback != null) {
                    final h service3 = this.cdN.Ov();
                    // Version 2, with the callback binder in field 3 and the other fields null.
                    service3.do__2(new af(2, null, callback.asBinder(), null));
                }
            }
            this.cdS.clear();
        }
    }
    
    public final void zza(final boolean mockMode) throws RemoteException {
        this.cdN.Ou();
        this.cdN.Ov().zza(mockMode);
        // Stored only after the service call returns, so a failed call keeps the old value.
        this.cdQ = mockMode;
    }
}
