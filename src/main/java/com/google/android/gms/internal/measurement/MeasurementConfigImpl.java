/*
 * Serves every MeasurementConfig value from a flag. The static block at the bottom runs once, when
 * the class initializes. It builds one PhenotypeFlagFactory on the measurement content-provider
 * URI, registers each named flag with the value passed beside its name, and stores each handle in
 * a static final field. Every getter returns that handle's get() result on each call, and this
 * class keeps no cache, so all instances share the same static handles and hold no state of their
 * own.
 */
package com.google.android.gms.internal.measurement;

import com.google.android.gms.internal.i.PhenotypeFlag;
import com.google.android.gms.internal.i.PhenotypeUris;
import com.google.android.gms.internal.i.PhenotypeFlagFactory;

/**
 * Measurement configuration backed by flag values.
 */
public final class MeasurementConfigImpl implements MeasurementConfig {
  /**
   * These static finals have no initializer, so Java requires the static block to assign each
   * exactly once; that happens during class initialization, before any getter can run.
   */
  private static final PhenotypeFlag<Long> AD_ID_CACHE_TIME;
  private static final PhenotypeFlag<Long> CONFIG_CACHE_TIME;
  private static final PhenotypeFlag<String> LOG_TAG;
  private static final PhenotypeFlag<String> CONFIG_URL_AUTHORITY;
  private static final PhenotypeFlag<String> CONFIG_URL_SCHEME;
  private static final PhenotypeFlag<Long> DEBUG_UPLOAD_INTERVAL;
  private static final PhenotypeFlag<Long> MAX_CURRENCY_TRACKED;
  private static final PhenotypeFlag<Long> MAX_STORED_EVENTS_PER_APP;
  private static final PhenotypeFlag<Long> MAX_EXPERIMENT_IDS;
  private static final PhenotypeFlag<Long> FILTER_RESULT_MAX_COUNT;
  private static final PhenotypeFlag<Long> ALARM_MANAGER_MINIMUM_INTERVAL;
  private static final PhenotypeFlag<Long> UPLOAD_MINIMUM_DELAY;
  private static final PhenotypeFlag<Long> MONITORING_SAMPLE_PERIOD;
  private static final PhenotypeFlag<Long> REALTIME_UPLOAD_INTERVAL;
  private static final PhenotypeFlag<Long> REFRESH_BLACKLISTED_CONFIG_INTERVAL;
  private static final PhenotypeFlag<Long> CONFIG_CACHE_TIME_SERVICE;
  private static final PhenotypeFlag<Long> SERVICE_IDLE_DISCONNECT_MILLIS;
  private static final PhenotypeFlag<String> LOG_TAG_SERVICE;
  private static final PhenotypeFlag<Long> STALE_DATA_DELETION_INTERVAL;
  private static final PhenotypeFlag<Long> BACKOFF_PERIOD;
  private static final PhenotypeFlag<Long> INITIAL_UPLOAD_DELAY_TIME;
  private static final PhenotypeFlag<Long> UPLOAD_INTERVAL;
  private static final PhenotypeFlag<Long> MAX_BUNDLE_SIZE;
  private static final PhenotypeFlag<Long> MAX_BUNDLES;
  private static final PhenotypeFlag<Long> MAX_CONVERSIONS_PER_DAY;
  private static final PhenotypeFlag<Long> MAX_ERROR_EVENTS_PER_DAY;
  private static final PhenotypeFlag<Long> MAX_EVENTS_PER_BUNDLE;
  private static final PhenotypeFlag<Long> MAX_EVENTS_PER_DAY;
  private static final PhenotypeFlag<Long> MAX_PUBLIC_EVENTS_PER_DAY;
  private static final PhenotypeFlag<Long> MAX_QUEUE_TIME;
  private static final PhenotypeFlag<Long> MAX_REALTIME_EVENTS_PER_DAY;
  private static final PhenotypeFlag<Long> MAX_BATCH_SIZE;
  private static final PhenotypeFlag<Long> RETRY_COUNT;
  private static final PhenotypeFlag<Long> RETRY_TIME;
  private static final PhenotypeFlag<String> UPLOAD_URL;
  private static final PhenotypeFlag<Long> UPLOAD_WINDOW_INTERVAL;

  @Override
  public long getAdIdCacheTime() {
    // Long getters auto-unbox the flag's Long, so a null from get() would show up as a
    // NullPointerException here rather than at the caller.
    return AD_ID_CACHE_TIME.get();
  }

  @Override
  public long getConfigCacheTime() {
    return CONFIG_CACHE_TIME.get();
  }

  @Override
  public String getConfigUrlAuthority() {
    // String getters pass the flag's value through unchanged, null included.
    return CONFIG_URL_AUTHORITY.get();
  }

  @Override
  public String getConfigUrlScheme() {
    return CONFIG_URL_SCHEME.get();
  }

  @Override
  public long getDebugUploadInterval() {
    return DEBUG_UPLOAD_INTERVAL.get();
  }

  @Override
  public long getMaxCurrencyTracked() {
    return MAX_CURRENCY_TRACKED.get();
  }

  @Override
  public long getMaxStoredEventsPerApp() {
    return MAX_STORED_EVENTS_PER_APP.get();
  }

  @Override
  public long getMaxExperimentIds() {
    return MAX_EXPERIMENT_IDS.get();
  }

  @Override
  public long getFilterResultMaxCount() {
    return FILTER_RESULT_MAX_COUNT.get();
  }

  @Override
  public long getAlarmManagerMinimumInterval() {
    return ALARM_MANAGER_MINIMUM_INTERVAL.get();
  }

  @Override
  public long getUploadMinimumDelay() {
    return UPLOAD_MINIMUM_DELAY.get();
  }

  @Override
  public long getMonitoringSamplePeriod() {
    // The flag name gives the unit as millis, so the registered 86400000 is 24 hours (86400000 /
    // 3600000 = 24).
    return MONITORING_SAMPLE_PERIOD.get();
  }

  @Override
  public long getRealtimeUploadInterval() {
    return REALTIME_UPLOAD_INTERVAL.get();
  }

  @Override
  public long getRefreshBlacklistedConfigInterval() {
    return REFRESH_BLACKLISTED_CONFIG_INTERVAL.get() ;
  }

  @Override
  public long getServiceIdleDisconnectMillis() {
    // Read from measurement.service_client.idle_disconnect_millis; the name gives the unit, so the
    // registered 5000 is 5 seconds.
    return SERVICE_IDLE_DISCONNECT_MILLIS.get();
  }

  @Override
  public long getStaleDataDeletionInterval() {
    return STALE_DATA_DELETION_INTERVAL.get();
  }

  @Override
  public long getBackoffPeriod() {
    return BACKOFF_PERIOD.get();
  }

  @Override
  public long getInitialUploadDelayTime() {
    return INITIAL_UPLOAD_DELAY_TIME.get();
  }

  @Override
  public long getUploadInterval() {
    return UPLOAD_INTERVAL.get();
  }

  @Override
  public long getMaxBundleSize() {
    return MAX_BUNDLE_SIZE.get();
  }

  @Override
  public long getMaxBundles() {
    return MAX_BUNDLES.get();
  }

  @Override
  public long getMaxConversionsPerDay() {
    return MAX_CONVERSIONS_PER_DAY.get();
  }

  @Override
  public long getMaxErrorEventsPerDay() {
    return MAX_ERROR_EVENTS_PER_DAY.get();
  }

  @Override
  public long getMaxEventsPerBundle() {
    return MAX_EVENTS_PER_BUNDLE.get();
  }

  @Override
  public long getMaxEventsPerDay() {
    return MAX_EVENTS_PER_DAY.get();
  }

  @Override
  public long getMaxPublicEventsPerDay() {
    return MAX_PUBLIC_EVENTS_PER_DAY.get();
  }

  @Override
  public long getMaxQueueTime() {
    return MAX_QUEUE_TIME.get();
  }

  @Override
  public long getMaxRealtimeEventsPerDay() {
    return MAX_REALTIME_EVENTS_PER_DAY.get();
  }

  @Override
  public long getMaxBatchSize() {
    return MAX_BATCH_SIZE.get();
  }

  @Override
  public long getRetryCount() {
    return RETRY_COUNT.get();
  }

  @Override
  public long getRetryTime() {
    return RETRY_TIME.get();
  }

  @Override
  public String getUploadUrl() {
    // Returns the upload URL flag as is; this class does not combine the separate scheme and
    // authority flags with it.
    return UPLOAD_URL.get();
  }

  @Override
  public long getUploadWindowInterval() {
    return UPLOAD_WINDOW_INTERVAL.get();
  }

  static {
    // One factory serves all flags here, so every name below resolves against the same
    // content-provider URI, which is built from the measurement package string.
    PhenotypeFlagFactory flagFactory = new PhenotypeFlagFactory(PhenotypeUris.getContentProviderUri("com.google.android.gms.measurement"));

    // Each longFlag or stringFlag call pairs a flag name with a value of the matching type, and
    // the field keeps the returned handle for its getter.
    AD_ID_CACHE_TIME = flagFactory.longFlag(
        "measurement.ad_id_cache_time",
        10000);

    CONFIG_CACHE_TIME = flagFactory.longFlag(
        "measurement.config.cache_time",
        86400000);

    LOG_TAG = flagFactory.stringFlag(
        "measurement.log_tag",
        "FA");

    CONFIG_URL_AUTHORITY = flagFactory.stringFlag(
        "measurement.config.url_authority",
        "app-measurement.com");

    CONFIG_URL_SCHEME = flagFactory.stringFlag(
        "measurement.config.url_scheme",
        "https");

    DEBUG_UPLOAD_INTERVAL = flagFactory.longFlag(
        "measurement.upload.debug_upload_interval",
        1000);

    MAX_CURRENCY_TRACKED = flagFactory.longFlag(
        "measurement.lifetimevalue.max_currency_tracked",
        4);

    MAX_STORED_EVENTS_PER_APP = flagFactory.longFlag(
        "measurement.store.max_stored_events_per_app",
        100000);

    MAX_EXPERIMENT_IDS = flagFactory.longFlag(
        "measurement.experiment.max_ids",
        50);

    FILTER_RESULT_MAX_COUNT = flagFactory.longFlag(
        "measurement.audience.filter_result_max_count",
        200);

    ALARM_MANAGER_MINIMUM_INTERVAL = flagFactory.longFlag(
        "measurement.alarm_manager.minimum_interval",
        60000);

    UPLOAD_MINIMUM_DELAY = flagFactory.longFlag(
        "measurement.upload.minimum_delay",
        500);

    MONITORING_SAMPLE_PERIOD = flagFactory.longFlag(
        "measurement.monitoring.sample_period_millis",
        86400000);

    REALTIME_UPLOAD_INTERVAL = flagFactory.longFlag(
        "measurement.upload.realtime_upload_interval",
        10000);

    // The 604800000 given here is seven times the 86400000 given to CONFIG_CACHE_TIME and
    // STALE_DATA_DELETION_INTERVAL.
    REFRESH_BLACKLISTED_CONFIG_INTERVAL = flagFactory.longFlag(
        "measurement.upload.refresh_blacklisted_config_interval",
        604800000);

    CONFIG_CACHE_TIME_SERVICE = flagFactory.longFlag(
        "measurement.config.cache_time.service",
        3600000);

    SERVICE_IDLE_DISCONNECT_MILLIS = flagFactory.longFlag(
        "measurement.service_client.idle_disconnect_millis",
        5000);

    LOG_TAG_SERVICE = flagFactory.stringFlag(
        "measurement.log_tag.service",
        "FA-SVC");

    STALE_DATA_DELETION_INTERVAL = flagFactory.longFlag(
        "measurement.upload.stale_data_deletion_interval",
        86400000);

    // The 43200000 given here is half the 86400000 used for STALE_DATA_DELETION_INTERVAL.
    BACKOFF_PERIOD = flagFactory.longFlag(
        "measurement.upload.backoff_period",
        43200000);

    INITIAL_UPLOAD_DELAY_TIME = flagFactory.longFlag(
        "measurement.upload.initial_upload_delay_time",
        15000);

    // UPLOAD_INTERVAL and UPLOAD_WINDOW_INTERVAL are both registered with 3600000, but they are
    // separate flags read by separate getters.
    UPLOAD_INTERVAL = flagFactory.longFlag(
        "measurement.upload.interval",
        3600000);

    // The (long) cast gives 65536L, the same value as the plain 65536 used for MAX_BATCH_SIZE
    // below, because the int literals passed to longFlag here are widened to long.
    MAX_BUNDLE_SIZE = flagFactory.longFlag(
        "measurement.upload.max_bundle_size",
        (long) 65536);

    MAX_BUNDLES = flagFactory.longFlag(
        "measurement.upload.max_bundles",
        100);

    MAX_CONVERSIONS_PER_DAY = flagFactory.longFlag(
        "measurement.upload.max_conversions_per_day",
        500);

    MAX_ERROR_EVENTS_PER_DAY = flagFactory.longFlag(
        "measurement.upload.max_error_events_per_day",
        1000);

    MAX_EVENTS_PER_BUNDLE = flagFactory.longFlag(
        "measurement.upload.max_events_per_bundle",
        1000);

    MAX_EVENTS_PER_DAY = flagFactory.longFlag(
        "measurement.upload.max_events_per_day",
        100000);

    MAX_PUBLIC_EVENTS_PER_DAY = flagFactory.longFlag(
        "measurement.upload.max_public_events_per_day",
        50000);

    // The L suffix is required: 2419200000 is larger than Integer.MAX_VALUE (2147483647), so the
    // literal would not compile without it.
    MAX_QUEUE_TIME = flagFactory.longFlag(
        "measurement.upload.max_queue_time",
        2419200000L);

    // At 10, this is the smallest per-day limit registered here; the others are 500 conversions,
    // 1000 error events, 50000 public events and 100000 events.
    MAX_REALTIME_EVENTS_PER_DAY = flagFactory.longFlag(
        "measurement.upload.max_realtime_events_per_day",
        10);

    MAX_BATCH_SIZE = flagFactory.longFlag(
        "measurement.upload.max_batch_size",
        65536);

    RETRY_COUNT = flagFactory.longFlag(
        "measurement.upload.retry_count",
        6);

    // The 1800000 given here is half the 3600000 given to UPLOAD_INTERVAL.
    RETRY_TIME = flagFactory.longFlag(
        "measurement.upload.retry_time",
        1800000);

    UPLOAD_URL = flagFactory.stringFlag(
        "measurement.upload.url",
        "https://app-measurement.com/a");

    UPLOAD_WINDOW_INTERVAL = flagFactory.longFlag(
        "measurement.upload.window_interval",
        3600000);
  }
}
