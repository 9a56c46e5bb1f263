package com.google.android.gms.internal.measurement;

import com.google.android.gms.internal.i.bu;
import com.google.android.gms.internal.i.bv;
import com.google.android.gms.internal.i.cd;

/**
 * Measurement configuration backed by flag values.
 */
public final class MeasurementConfigImpl implements MeasurementConfig {
  /**
   * These fields are assigned only in the static block at the end of the class. The key strings
   * there, not these field names, identify each flag.
   */
  private static final bu<Long> AD_ID_CACHE_TIME;
  private static final bu<Long> CONFIG_CACHE_TIME;
  private static final bu<String> LOG_TAG;
  private static final bu<String> CONFIG_URL_AUTHORITY;
  private static final bu<String> CONFIG_URL_SCHEME;
  private static final bu<Long> DEBUG_UPLOAD_INTERVAL;
  private static final bu<Long> MAX_CURRENCY_TRACKED;
  private static final bu<Long> MAX_STORED_EVENTS_PER_APP;
  private static final bu<Long> MAX_EXPERIMENT_IDS;
  private static final bu<Long> FILTER_RESULT_MAX_COUNT;
  private static final bu<Long> ALARM_MANAGER_MINIMUM_INTERVAL;
  private static final bu<Long> UPLOAD_MINIMUM_DELAY;
  private static final bu<Long> MONITORING_SAMPLE_PERIOD;
  private static final bu<Long> REALTIME_UPLOAD_INTERVAL;
  private static final bu<Long> REFRESH_BLACKLISTED_CONFIG_INTERVAL;
  private static final bu<Long> CONFIG_CACHE_TIME_SERVICE;
  private static final bu<Long> SERVICE_IDLE_DISCONNECT_MILLIS;
  private static final bu<String> LOG_TAG_SERVICE;
  private static final bu<Long> STALE_DATA_DELETION_INTERVAL;
  private static final bu<Long> BACKOFF_PERIOD;
  private static final bu<Long> INITIAL_UPLOAD_DELAY_TIME;
  private static final bu<Long> UPLOAD_INTERVAL;
  private static final bu<Long> MAX_BUNDLE_SIZE;
  private static final bu<Long> MAX_BUNDLES;
  private static final bu<Long> MAX_CONVERSIONS_PER_DAY;
  private static final bu<Long> MAX_ERROR_EVENTS_PER_DAY;
  private static final bu<Long> MAX_EVENTS_PER_BUNDLE;
  private static final bu<Long> MAX_EVENTS_PER_DAY;
  private static final bu<Long> MAX_PUBLIC_EVENTS_PER_DAY;
  private static final bu<Long> MAX_QUEUE_TIME;
  private static final bu<Long> MAX_REALTIME_EVENTS_PER_DAY;
  private static final bu<Long> MAX_BATCH_SIZE;
  private static final bu<Long> RETRY_COUNT;
  private static final bu<Long> RETRY_TIME;
  private static final bu<String> UPLOAD_URL;
  private static final bu<Long> UPLOAD_WINDOW_INTERVAL;

  @Override
  public long getAdIdCacheTime() {
    return AD_ID_CACHE_TIME.WO();
  }

  @Override
  public long getConfigCacheTime() {
    // This reads the key measurement.config.cache_time (default 86400000). The .service variant is
    // a separate field with its own default of 3600000.
    return CONFIG_CACHE_TIME.WO();
  }

  @Override
  public String getConfigUrlAuthority() {
    return CONFIG_URL_AUTHORITY.WO();
  }

  @Override
  public String getConfigUrlScheme() {
    return CONFIG_URL_SCHEME.WO();
  }

  @Override
  public long getDebugUploadInterval() {
    return DEBUG_UPLOAD_INTERVAL.WO();
  }

  @Override
  public long getMaxCurrencyTracked() {
    return MAX_CURRENCY_TRACKED.WO();
  }

  @Override
  public long getMaxStoredEventsPerApp() {
    return MAX_STORED_EVENTS_PER_APP.WO();
  }

  @Override
  public long getMaxExperimentIds() {
    return MAX_EXPERIMENT_IDS.WO();
  }

  @Override
  public long getFilterResultMaxCount() {
    return FILTER_RESULT_MAX_COUNT.WO();
  }

  @Override
  public long getAlarmManagerMinimumInterval() {
    return ALARM_MANAGER_MINIMUM_INTERVAL.WO();
  }

  @Override
  public long getUploadMinimumDelay() {
    return UPLOAD_MINIMUM_DELAY.WO();
  }

  @Override
  public long getMonitoringSamplePeriod() {
    return MONITORING_SAMPLE_PERIOD.WO();
  }

  @Override
  public long getRealtimeUploadInterval() {
    return REALTIME_UPLOAD_INTERVAL.WO();
  }

  @Override
  public long getRefreshBlacklistedConfigInterval() {
    return REFRESH_BLACKLISTED_CONFIG_INTERVAL.WO() ;
  }

  @Override
  public long getServiceIdleDisconnectMillis() {
    return SERVICE_IDLE_DISCONNECT_MILLIS.WO();
  }

  @Override
  public long getStaleDataDeletionInterval() {
    return STALE_DATA_DELETION_INTERVAL.WO();
  }

  @Override
  public long getBackoffPeriod() {
    return BACKOFF_PERIOD.WO();
  }

  @Override
  public long getInitialUploadDelayTime() {
    return INITIAL_UPLOAD_DELAY_TIME.WO();
  }

  @Override
  public long getUploadInterval() {
    return UPLOAD_INTERVAL.WO();
  }

  @Override
  public long getMaxBundleSize() {
    return MAX_BUNDLE_SIZE.WO();
  }

  @Override
  public long getMaxBundles() {
    return MAX_BUNDLES.WO();
  }

  @Override
  public long getMaxConversionsPerDay() {
    return MAX_CONVERSIONS_PER_DAY.WO();
  }

  @Override
  public long getMaxErrorEventsPerDay() {
    return MAX_ERROR_EVENTS_PER_DAY.WO();
  }

  @Override
  public long getMaxEventsPerBundle() {
    return MAX_EVENTS_PER_BUNDLE.WO();
  }

  @Override
  public long getMaxEventsPerDay() {
    return MAX_EVENTS_PER_DAY.WO();
  }

  @Override
  public long getMaxPublicEventsPerDay() {
    return MAX_PUBLIC_EVENTS_PER_DAY.WO();
  }

  @Override
  public long getMaxQueueTime() {
    return MAX_QUEUE_TIME.WO();
  }

  @Override
  public long getMaxRealtimeEventsPerDay() {
    return MAX_REALTIME_EVENTS_PER_DAY.WO();
  }

  @Override
  public long getMaxBatchSize() {
    return MAX_BATCH_SIZE.WO();
  }

  @Override
  public long getRetryCount() {
    return RETRY_COUNT.WO();
  }

  @Override
  public long getRetryTime() {
    return RETRY_TIME.WO();
  }

  @Override
  public String getUploadUrl() {
    return UPLOAD_URL.WO();
  }

  @Override
  public long getUploadWindowInterval() {
    return UPLOAD_WINDOW_INTERVAL.WO();
  }

  static {
    // Every flag below is created through this one factory. A flag declared above but not assigned
    // here leaves a static final field unassigned, and the class will not compile.
    cd flagFactory = new cd(bv.eW("com.google.android.gms.measurement"));

    AD_ID_CACHE_TIME = flagFactory.byte_(
        "measurement.ad_id_cache_time",
        10000);

    // As milliseconds, 86400000 is 24 hours (24 * 60 * 60 * 1000).
    CONFIG_CACHE_TIME = flagFactory.byte_(
        "measurement.config.cache_time",
        86400000);

    LOG_TAG = flagFactory.m(
        "measurement.log_tag",
        "FA");

    CONFIG_URL_AUTHORITY = flagFactory.m(
        "measurement.config.url_authority",
        "app-measurement.com");

    CONFIG_URL_SCHEME = flagFactory.m(
        "measurement.config.url_scheme",
        "https");

    DEBUG_UPLOAD_INTERVAL = flagFactory.byte_(
        "measurement.upload.debug_upload_interval",
        1000);

    MAX_CURRENCY_TRACKED = flagFactory.byte_(
        "measurement.lifetimevalue.max_currency_tracked",
        4);

    MAX_STORED_EVENTS_PER_APP = flagFactory.byte_(
        "measurement.store.max_stored_events_per_app",
        100000);

    MAX_EXPERIMENT_IDS = flagFactory.byte_(
        "measurement.experiment.max_ids",
        50);

    FILTER_RESULT_MAX_COUNT = flagFactory.byte_(
        "measurement.audience.filter_result_max_count",
        200);

    // As milliseconds, 60000 is one minute.
    ALARM_MANAGER_MINIMUM_INTERVAL = flagFactory.byte_(
        "measurement.alarm_manager.minimum_interval",
        60000);

    UPLOAD_MINIMUM_DELAY = flagFactory.byte_(
        "measurement.upload.minimum_delay",
        500);

    // The key says millis, so 86400000 is one day.
    MONITORING_SAMPLE_PERIOD = flagFactory.byte_(
        "measurement.monitoring.sample_period_millis",
        86400000);

    REALTIME_UPLOAD_INTERVAL = flagFactory.byte_(
        "measurement.upload.realtime_upload_interval",
        10000);

    // As milliseconds, 604800000 is 7 days (7 * 86400000).
    REFRESH_BLACKLISTED_CONFIG_INTERVAL = flagFactory.byte_(
        "measurement.upload.refresh_blacklisted_config_interval",
        604800000);

    CONFIG_CACHE_TIME_SERVICE = flagFactory.byte_(
        "measurement.config.cache_time.service",
        3600000);

    // The key says millis, so 5000 is five seconds.
    SERVICE_IDLE_DISCONNECT_MILLIS = flagFactory.byte_(
        "measurement.service_client.idle_disconnect_millis",
        5000);

    LOG_TAG_SERVICE = flagFactory.m(
        "measurement.log_tag.service",
        "FA-SVC");

    STALE_DATA_DELETION_INTERVAL = flagFactory.byte_(
        "measurement.upload.stale_data_deletion_interval",
        86400000);

    // As milliseconds, 43200000 is 12 hours, half the one-day defaults above.
    BACKOFF_PERIOD = flagFactory.byte_(
        "measurement.upload.backoff_period",
        43200000);

    INITIAL_UPLOAD_DELAY_TIME = flagFactory.byte_(
        "measurement.upload.initial_upload_delay_time",
        15000);

    // As milliseconds, 3600000 is one hour. The window interval and service config cache time use
    // the same default.
    UPLOAD_INTERVAL = flagFactory.byte_(
        "measurement.upload.interval",
        3600000);

    // 65536 is 2^16. max_batch_size has the same default.
    MAX_BUNDLE_SIZE = flagFactory.byte_(
        "measurement.upload.max_bundle_size",
        (long) 65536);

    MAX_BUNDLES = flagFactory.byte_(
        "measurement.upload.max_bundles",
        100);

    MAX_CONVERSIONS_PER_DAY = flagFactory.byte_(
        "measurement.upload.max_conversions_per_day",
        500);

    MAX_ERROR_EVENTS_PER_DAY = flagFactory.byte_(
        "measurement.upload.max_error_events_per_day",
        1000);

    MAX_EVENTS_PER_BUNDLE = flagFactory.byte_(
        "measurement.upload.max_events_per_bundle",
        1000);

    MAX_EVENTS_PER_DAY = flagFactory.byte_(
        "measurement.upload.max_events_per_day",
        100000);

    MAX_PUBLIC_EVENTS_PER_DAY = flagFactory.byte_(
        "measurement.upload.max_public_events_per_day",
        50000);

    // 2419200000 is 28 days in milliseconds. It exceeds Integer.MAX_VALUE (2147483647), so the
    // literal needs the L suffix to compile.
    MAX_QUEUE_TIME = flagFactory.byte_(
        "measurement.upload.max_queue_time",
        2419200000L);

    MAX_REALTIME_EVENTS_PER_DAY = flagFactory.byte_(
        "measurement.upload.max_realtime_events_per_day",
        10);

    MAX_BATCH_SIZE = flagFactory.byte_(
        "measurement.upload.max_batch_size",
        65536);

    RETRY_COUNT = flagFactory.byte_(
        "measurement.upload.retry_count",
        6);

    // As milliseconds, 1800000 is 30 minutes.
    RETRY_TIME = flagFactory.byte_(
        "measurement.upload.retry_time",
        1800000);

    // The default host matches the config authority default, but the two are separate flags.
    // Overriding one leaves the other unchanged.
    UPLOAD_URL = flagFactory.m(
        "measurement.upload.url",
        "https://app-measurement.com/a");

    UPLOAD_WINDOW_INTERVAL = flagFactory.byte_(
        "measurement.upload.window_interval",
        3600000);
  }
}
