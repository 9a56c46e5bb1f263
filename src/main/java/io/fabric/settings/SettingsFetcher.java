/*
 * Produces a kit's SettingsSnapshot, preferring a fresh cached copy and otherwise calling the
 * server. getSettings reads SettingsCache and parses with parseSettings. On a miss, an expired
 * copy or any policy other than USE_CACHE, it asks SettingsHttpRequest and caches the answer
 * together with its computed expiry. That stored expires_at lets a later cached read keep the same
 * deadline instead of restarting the cache duration.
 */
package io.fabric.settings;

import device.util.CurrentTimeProvider;
import fabric.core.Fabric;
import fabric.core.Kit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Settings from the cache file while they are fresh, else from the server, which are then cached
 * with their expiry time.
 */
public class SettingsFetcher implements SettingsSource, SettingsJsonParser {
    private final Kit kit;
    private final SettingsRequest request;
    private final CurrentTimeProvider clock;
    private final SettingsCache cache;
    private final KitContext kitContext;
    private final SettingsHttpRequest httpRequest;

    public SettingsFetcher(Kit kit, SettingsRequest request, CurrentTimeProvider clock, SettingsCache cache, KitContext kitContext, SettingsHttpRequest httpRequest) {
        this.kit = kit;
        this.request = request;
        this.clock = clock;
        this.cache = cache;
        this.kitContext = kitContext;
        this.httpRequest = httpRequest;
    }

    /**
     * Follows the USE_CACHE path, so it still reaches the server when the cache is missing or
     * stale.
     */
    @Override
    public SettingsSnapshot getCachedSettings() {
        return getSettings(CachePolicy.USE_CACHE);
    }

    /**
     * Null when the server cannot be reached or answers something unreadable.
     */
    @Override
    public SettingsSnapshot getSettings(CachePolicy cachePolicy) {
        try {
            if (cachePolicy == CachePolicy.USE_CACHE) {
                JSONObject cached = this.cache.read(this.kitContext);
                if (cached != null) {
                    // A cached copy lacking the app section or its status makes parseSettings
                    // throw. The catch below then ends the whole call with null, without asking
                    // the server.
                    SettingsSnapshot settings = parseSettings(this.clock, cached);
                    if (!settings.isExpiredAt(this.clock.getCurrentTimeMillis())) {
                        return settings;
                    }
                }
            }
            // Reached on a cache miss, on an expired copy, or when the policy skips the cache.
            JSONObject fetched = this.httpRequest.invoke(this.request);
            if (fetched == null) {
                return null;
            }
            SettingsSnapshot settings = parseSettings(this.clock, fetched);
            // Puts the expiry computed at fetch time into the JSON before caching it. For example,
            // fetched at 1,000,000 ms with cache_duration 3600, it stores 4,600,000; a later read
            // parses that value back instead of adding 3600 s to its own clock.
            fetched.put("expires_at", settings.expiresAt);
            this.cache.write(this.kitContext, fetched);
            return settings;
        } catch (JSONException e) {
            Fabric.getLogger().error("Fabric", "Unreadable settings for " + this.kit.getIdentifier(), e);
            return null;
        }
    }

    /**
     * Absent sections and keys take defaults; expiry is read back from a cached copy, or set
     * cache_duration seconds from now.
     */
    @Override
    public SettingsSnapshot parseSettings(CurrentTimeProvider currentTimeProvider, JSONObject json) throws JSONException {
        int cacheDuration = json.optInt("cache_duration", 3600);
        // The 1000L makes the product a long, so large durations cannot overflow int. An
        // expires_at already in the JSON takes precedence.
        long expiresAt = json.has("expires_at") ? json.getLong("expires_at") : currentTimeProvider.getCurrentTimeMillis() + cacheDuration * 1000L;
        // Only app is required: getJSONObject here, and getString for its status, throw
        // JSONException when it is missing. Every other key has a default.
        JSONObject app = json.getJSONObject("app");
        JSONObject session = section(json, "session");
        JSONObject prompt = section(json, "prompt");
        JSONObject features = section(json, "features");
        JSONObject analytics = section(json, "analytics");
        // The reports URL is read from the app section, not from a section of its own.
        return new SettingsSnapshot(expiresAt,
                new AppSettings(app.getString("status"), app.optString("url", null), app.optBoolean("update_required", false)),
                new SessionSettings(session.optInt("max_custom_exception_events", 8), session.optInt("max_custom_key_values", 32), session.optInt("log_buffer_size", 65536), session.optInt("max_logged_exceptions_per_session", 8), session.optInt("session_timeout_seconds", 1800), session.optBoolean("identify_users", false), session.optInt("max_file_count", 4)),
                new PromptSettings(prompt.optString("title", "Send crash report?"), prompt.optString("message", "The app stopped last time. Send a report of what happened?"), prompt.optString("send_button_title", "Send"), prompt.optBoolean("send_automatically", false), prompt.optString("cancel_button_title", "Don't send"), prompt.optBoolean("show_cancel_button", true), prompt.optString("privacy_policy_url", null)),
                new Features(features.optBoolean("collect_reports", true), features.optBoolean("collect_analytics", false), features.optBoolean("collect_anrs", false), features.optBoolean("prompt_enabled", false), features.optBoolean("collect_crashes", true)),
                new AnalyticsSettings(analytics.optString("url", null), analytics.optInt("max_byte_size_per_file", 8000), analytics.optInt("max_files_to_keep", 100)),
                new ReportsSettings(app.optString("reports_url", null)),
                cacheDuration, json.optInt("max_retries", 3));
    }

    /**
     * A missing section, or one that is not an object, becomes an empty object, so the opt calls
     * fall back to their defaults.
     */
    private static JSONObject section(JSONObject json, String name) {
        JSONObject section = json.optJSONObject(name);
        return section != null ? section : new JSONObject();
    }
}
