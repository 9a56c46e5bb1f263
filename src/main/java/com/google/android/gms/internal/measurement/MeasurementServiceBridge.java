/*
 * Holds the measurement service that ServiceTask subclasses call. A task is a Runnable: run calls
 * call once, and a failure goes to onFailure. onFailure does nothing by default, so failures pass
 * silently unless a subclass overrides it.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

/**
 * Talks to the measurement service (service) for the tasks of this package; each call is a ServiceTask.
 */
public class MeasurementServiceBridge {
  final com.google.android.gms.internal.i.MeasurementClient.MeasurementService service;

  public MeasurementServiceBridge(com.google.android.gms.internal.i.MeasurementClient.MeasurementService service) {
    this.service = service;
  }

  /** One call to the service, run once; onFailure runs instead when the call throws. */
  abstract class ServiceTask implements Runnable {
    abstract void call() throws RemoteException;

    protected void onFailure() {
    }

    @Override
    public void run() {
      try {
        call();
      } catch (Exception e) {
        onFailure();
      }
    }
  }
}
