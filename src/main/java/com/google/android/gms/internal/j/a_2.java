package com.google.android.gms.internal.j;

import android.os.IBinder;
import android.os.IInterface;

/** Base interface wrapper holding a remote binder and its interface descriptor. */
public class a_2 implements IInterface {
  private final IBinder bzg;
  private final String bjK;

  /**
   * The binder is kept as given, and asBinder returns that same object.
   */
  protected a_2(IBinder binder, String descriptor) {
    this.bzg = binder;
    this.bjK = descriptor;
  }

  @Override
  public IBinder asBinder() {
    return bzg;
  }
}
