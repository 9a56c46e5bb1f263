package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;
import com.google.android.gms.internal.measurement.h;

final class ClearConditionalUserPropertyTask extends h.a_2 {
  private final h bridge;
  private final Bundle params;
  private final String appId;
  private final String name;

  ClearConditionalUserPropertyTask(h bridge, String appId, String name, Bundle params) {
    // h.a_2 is an inner class of h, so the enclosing h instance must be given explicitly.
    bridge.super();
    this.bridge = bridge;
    this.appId = appId;
    this.name = name;
    this.params = params;
  }

  @Override
  final void zza() throws RemoteException {
    // The arguments go in constructor order: appId, name, params. There is no future and no TC
    // override here, unlike the get task.
    bridge.ceD.clearConditionalUserProperty(appId, name, params);
  }
}
