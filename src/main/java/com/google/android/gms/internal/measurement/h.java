package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

/**
 * Talks to the measurement service (ceD) for the tasks of this package; each call is an a_2 task.
 */
public class h {
  final com.google.android.gms.internal.i.h.d_2 ceD;

  public h(com.google.android.gms.internal.i.h.d_2 service) {
    this.ceD = service;
  }

  /** One call to the service, run once; TC runs instead when the call throws. */
  abstract class a_2 implements Runnable {
    abstract void zza() throws RemoteException;

    protected void TC() {
    }

    @Override
    public void run() {
      try {
        zza();
      } catch (Exception e) {
        TC();
      }
    }
  }
}
