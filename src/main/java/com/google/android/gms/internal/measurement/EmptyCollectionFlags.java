/*
 * Two boolean queries that hide which implementation supplies the answers.
 */
package com.google.android.gms.internal.measurement;

/**
 * The empty-collection flags, read through EmptyCollectionFlagsSupplier.
 */
public interface EmptyCollectionFlags {
  boolean isDatabaseFlagsEnabled();

  boolean isReturnEmptyCollectionEnabled();
}
