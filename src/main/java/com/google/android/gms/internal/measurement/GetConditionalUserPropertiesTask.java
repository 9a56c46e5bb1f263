package com.google.android.gms.internal.measurement;

import android.os.RemoteException;
import com.google.android.gms.internal.measurement.h;
import com.google.android.gms.internal.i.oy;

final class GetConditionalUserPropertiesTask extends h.a_2 {
  private final h bridge;
  private final String appId;
  private final String name;
  private final oy future;

  GetConditionalUserPropertiesTask(h bridge, String appId, String name, oy future) {
    // h.a_2 is an inner class of h, so the enclosing h instance must be given explicitly before
    // the fields are set.
    bridge.super();
    this.bridge = bridge;
    this.appId = appId;
    this.name = name;
    this.future = future;
  }

  @Override
  final void zza() throws RemoteException {
    bridge.ceD.getConditionalUserProperties(appId, name, future);
  }

  /**
   * TC passes null to the same future that zza hands to the remote call.
   */
  @Override
  protected final void TC() {
    future.strictfp_(null);
  }
}
