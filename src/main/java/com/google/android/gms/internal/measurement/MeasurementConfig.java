/*
 * Declares the measurement configuration that MeasurementConfigImpl reads from flags. It has
 * thirty long values (intervals, delays and per-day or per-bundle limits) and three strings for
 * the config URL authority and scheme and the upload URL.
 */
package com.google.android.gms.internal.measurement;

/**
 * Configuration for measurement library, includes configuration for gms.measurement and
 * gms.measurement.service library.
 */
public interface MeasurementConfig {
  long getAdIdCacheTime();

  long getConfigCacheTime();

  /**
   * Returns a String, as getConfigUrlScheme and getUploadUrl do; the other thirty methods return
   * long.
   */
  String getConfigUrlAuthority();

  String getConfigUrlScheme();

  long getDebugUploadInterval();

  long getMaxCurrencyTracked();

  long getMaxStoredEventsPerApp();

  long getMaxExperimentIds();

  long getFilterResultMaxCount();

  long getAlarmManagerMinimumInterval();

  long getUploadMinimumDelay();

  long getMonitoringSamplePeriod();

  long getRealtimeUploadInterval();

  long getRefreshBlacklistedConfigInterval();

  long getServiceIdleDisconnectMillis();

  long getStaleDataDeletionInterval();

  long getBackoffPeriod();

  long getInitialUploadDelayTime();

  long getUploadInterval();

  long getMaxBundleSize();

  long getMaxBundles();

  long getMaxConversionsPerDay();

  long getMaxErrorEventsPerDay();

  long getMaxEventsPerBundle();

  long getMaxEventsPerDay();

  long getMaxPublicEventsPerDay();

  long getMaxQueueTime();

  long getMaxRealtimeEventsPerDay();

  long getMaxBatchSize();

  long getRetryCount();

  long getRetryTime();

  String getUploadUrl();

  long getUploadWindowInterval();
}
