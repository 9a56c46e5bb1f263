/*
 * Declares a single boolean service query, read through ServiceFlagsSupplier.
 */
package com.google.android.gms.internal.measurement;

public interface ServiceFlags {

  boolean isServiceFlagEnabled();
}
