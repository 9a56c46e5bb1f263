/*
 * Immutable result of a settings load, grouping every settings section with a cache duration, a
 * retry count and an expiry time that isExpiredAt checks against a given time.
 */
package io.fabric.settings;

public class SettingsSnapshot {
    public final AnalyticsSettings analyticsSettings;
    public final AppSettings appSettings;
    public final int cacheDuration;
    public final long expiresAt;
    public final Features features;
    public final int maxRetries;
    public final PromptSettings promptSettings;
    public final ReportsSettings reportsSettings;
    public final SessionSettings sessionSettings;

    /**
     * expiresAt comes first and the int counts come last, an order unlike the field declarations.
     */
    public SettingsSnapshot(long expiresAt, AppSettings appSettings, SessionSettings sessionSettings, PromptSettings promptSettings, Features features, AnalyticsSettings analyticsSettings, ReportsSettings reportsSettings, int cacheDuration, int maxRetries) {
        this.expiresAt = expiresAt;
        this.appSettings = appSettings;
        this.sessionSettings = sessionSettings;
        this.promptSettings = promptSettings;
        this.features = features;
        this.cacheDuration = cacheDuration;
        this.maxRetries = maxRetries;
        this.analyticsSettings = analyticsSettings;
        this.reportsSettings = reportsSettings;
    }

    public boolean isExpiredAt(long timeInMillis) {
        // The comparison is strict: with expiresAt 1000, a time of 1000 is not expired and 1001
        // is; the argument must use the same clock units as expiresAt.
        return this.expiresAt < timeInMillis;
    }
}
