/*
 * Declares seven boolean event queries, each exposed as a static method of the same name in
 * EventFlagsSupplier.
 */
package com.google.android.gms.internal.measurement;

public interface EventFlags {

  boolean isEventFilterEnabled();

  boolean isEventLoggingEnabled();

  boolean isEventBundleEnabled();

  boolean isEventTrimEnabled();

  boolean isEventSamplingEnabled();

  boolean isEventQueueEnabled();

  boolean isEventRetryEnabled();

}
