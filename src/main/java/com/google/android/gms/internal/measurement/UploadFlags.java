/*
 * Declares three boolean upload queries and one long, all read through UploadFlagsSupplier.
 */
package com.google.android.gms.internal.measurement;

public interface UploadFlags {

  boolean isUploadBackoffEnabled();

  boolean isUploadRetryEnabled();

  boolean isUploadCompressionEnabled();

  long getUploadMaxDelay();
}
