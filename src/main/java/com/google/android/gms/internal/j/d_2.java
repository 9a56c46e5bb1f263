/*
 * Holds one static long meant to be accessed under the PhenotypeApiImpl.class lock.
 */
package com.google.android.gms.internal.j;

import javax.annotation.concurrent.GuardedBy;

public final class d_2 {

  /**
   * The annotation only documents this lock; nothing here enforces it.
   */
  @GuardedBy("PhenotypeApiImpl.class")
  private static long cmQ;
}
