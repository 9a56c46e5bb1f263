package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;
import com.google.android.gms.internal.measurement.MeasurementServiceBridge;

final class ClearConditionalUserPropertyTask extends MeasurementServiceBridge.ServiceTask {
  private final MeasurementServiceBridge bridge;
  private final Bundle params;
  private final String appId;
  private final String name;

  ClearConditionalUserPropertyTask(MeasurementServiceBridge bridge, String appId, String name, Bundle params) {
    // MeasurementServiceBridge.ServiceTask is an inner class of MeasurementServiceBridge, so the enclosing MeasurementServiceBridge instance must be given explicitly.
    bridge.super();
    this.bridge = bridge;
    this.appId = appId;
    this.name = name;
    this.params = params;
  }

  @Override
  final void call() throws RemoteException {
    // The arguments go in constructor order: appId, name, params. There is no future and no onFailure
    // override here, unlike the get task.
    bridge.service.clearConditionalUserProperty(appId, name, params);
  }
}
