package com.google.android.gms.internal.measurement;

import com.google.android.gms.internal.i.ct;
import com.google.android.gms.internal.i.cu;
import com.google.android.gms.internal.measurement.lj;

/**
 * Memoizing accessor for {@link ServiceFlags}.
 */
public final class ServiceFlagsSupplier implements cu {
  /**
   * Built once during class initialization. Only this instance serves the static getter; instances
   * from the public constructor are separate.
   */
  private static ServiceFlagsSupplier instance = new ServiceFlagsSupplier();

  private final cu<ServiceFlags> supplier;  // delegate object

  public static boolean isServiceFlagEnabled() {
    return ((ServiceFlags) instance.WN()).isServiceFlagEnabled();
  }

  private ServiceFlagsSupplier(cu<ServiceFlags> delegate) {
    supplier = ct.do__2(delegate);
  }

  public ServiceFlagsSupplier() {
    this(ct.ai(new lj()));
  }

  @Override
  public Object WN() {
    return supplier.WN();
  }
}
