/*
 * Base for binder proxies. Subclasses pass up the remote binder and their interface descriptor,
 * and asBinder hands that binder back through the IInterface contract.
 */
package com.google.android.gms.internal.j;

import android.os.IBinder;
import android.os.IInterface;

/** Base interface wrapper holding a remote binder and its interface descriptor. */
public class BaseProxy implements IInterface {
  private final IBinder remote;
  private final String descriptor;

  /**
   * The binder is kept as given, and asBinder returns that same object.
   */
  protected BaseProxy(IBinder binder, String descriptor) {
    this.remote = binder;
    this.descriptor = descriptor;
  }

  @Override
  public IBinder asBinder() {
    return remote;
  }
}
