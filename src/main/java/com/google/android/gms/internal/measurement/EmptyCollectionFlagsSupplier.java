package com.google.android.gms.internal.measurement;

import com.google.android.gms.internal.i.ct;
import com.google.android.gms.internal.i.cu;
import com.google.android.gms.internal.measurement.md;
import com.google.android.gms.internal.measurement.me;

/**
 * Memoizing accessor for the flags in {@link me}.
 */
public final class EmptyCollectionFlagsSupplier implements cu {
  /**
   * Built once during class initialization. Both static getters read through this instance, via
   * me.
   */
  private static EmptyCollectionFlagsSupplier instance = new EmptyCollectionFlagsSupplier();

  private final cu<me> supplier;  // delegate object

  public static boolean isEmptyCollectionFlagEnabled() {
    // The cast throws ClassCastException if the delegate yields anything other than me.
    return ((me) instance.WN()).TK();
  }

  public static boolean isEmptyCollectionReturnEnabled() {
    return ((me) instance.WN()).zzb();
  }

  private EmptyCollectionFlagsSupplier(cu<me> delegate) {
    supplier = ct.do__2(delegate);
  }

  public EmptyCollectionFlagsSupplier() {
    this(ct.ai(new md()));
  }

  @Override
  public Object WN() {
    return supplier.WN();
  }
}
