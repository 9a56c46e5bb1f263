package com.google.android.gms.internal.measurement;

import android.os.RemoteException;
import com.google.android.gms.internal.measurement.MeasurementServiceBridge;
import com.google.android.gms.internal.i.BundleReceiver;

final class GetConditionalUserPropertiesTask extends MeasurementServiceBridge.ServiceTask {
  private final MeasurementServiceBridge bridge;
  private final String appId;
  private final String name;
  private final BundleReceiver future;

  GetConditionalUserPropertiesTask(MeasurementServiceBridge bridge, String appId, String name, BundleReceiver future) {
    // MeasurementServiceBridge.ServiceTask is an inner class of MeasurementServiceBridge, so the enclosing MeasurementServiceBridge instance must be given explicitly before
    // the fields are set.
    bridge.super();
    this.bridge = bridge;
    this.appId = appId;
    this.name = name;
    this.future = future;
  }

  @Override
  final void call() throws RemoteException {
    bridge.service.getConditionalUserProperties(appId, name, future);
  }

  /**
   * onFailure passes null to the same future that call hands to the remote call.
   */
  @Override
  protected final void onFailure() {
    future.onBundle(null);
  }
}
