/*
 * Process-wide holder that builds a settings source once, loads settings through it, and hands the
 * latest snapshot to any thread that waits. initialize must run before loadCachedSettings or
 * forceReloadSettings, because both read settingsSource, which only initialize assigns. Both
 * loaders publish through setSettings, which stores the snapshot and then opens a one-shot latch,
 * so awaitSettingsData blocks only until the first publish and then returns whatever was stored
 * last. A published snapshot may be null, and waiters then get null.
 */
package io.fabric.settings;

import android.content.Context;

import fabric.core.Kit;
import fabric.core.Fabric;
import fabric.core.services.network.HttpRequestFactory;
import device.util.AppInfo;
import device.util.DeviceUtils;
import fabric.core.internal.util.DeviceIdentifier;
import fabric.core.internal.util.InstallerPackage;
import com.sdk.kit.core.services.util.SystemClock;

import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

public class SettingsController {
    /**
     * Becomes true on the first initialize call, after which later calls change nothing and ignore
     * their arguments.
     */
    private boolean initialized = false;
    /**
     * Count of one, so only the first setSettings releases waiters; later countDown calls have no
     * effect.
     */
    private final CountDownLatch settingsLatch = new CountDownLatch(1);
    /**
     * awaitSettingsData reads this without the lock, so the atomic reference makes the latest
     * stored snapshot visible to it.
     */
    private final AtomicReference<SettingsSnapshot> settingsReference = new AtomicReference<>();
    private SettingsSource settingsSource;
    /**
     * Where settings are fetched from; %s is the app identifier. Tests point it at a local server.
     */
    public static String settingsUrl = "https://settings.crashlytics.com/spi/v2/platforms/android/apps/%s/settings";

    // Holder for the lazily created singleton instance
    static class InstanceHolder {
        /**
         * The JVM creates this on the first getInstance call and guards class initialization, so
         * exactly one instance exists without explicit locking.
         */
        private static final SettingsController INSTANCE = new SettingsController();
    }

    public static SettingsController getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private SettingsController() {
    }

    /**
     * Synchronized with the loaders, so a load cannot run while the source is being built.
     */
    public synchronized SettingsController initialize(Kit kit, AppInfo appInformation, HttpRequestFactory requestFactory, String versionCode, String versionName, String apiEndpoint) {
        if (!this.initialized) {
            if (this.settingsSource == null) {
                Context context = kit.getContext();
                String appIdentifier = appInformation.getAppIdentifier();
                String deviceIdentifier = new DeviceIdentifier().getDeviceId(context);
                String installerPackageName = appInformation.getInstallerPackageName();
                SystemClock clock = new SystemClock();
                SettingsCache settingsCache = new SettingsCache();
                KitContext kitContext = new KitContext(kit);
                String instanceId = DeviceUtils.getAppIconHash(context);
                // settingsUrl is read here, so changing it after initialize does not affect this
                // instance; Locale.US keeps the formatting independent of the device locale.
                String appSettingsUrl = String.format(Locale.US, settingsUrl, appIdentifier);
                SettingsHttpRequest settingsHttpRequest = new SettingsHttpRequest(kit, apiEndpoint, appSettingsUrl, requestFactory);
                String modelName = appInformation.getModelName();
                String osType = appInformation.getOsType();
                String osVersionString = appInformation.getOsVersion();
                String deviceModel = appInformation.getDeviceModel();
                String deviceManufacturer = appInformation.getDeviceManufacturer();
                // The build id is hashed with computeSortedHash before it goes into the request,
                // and instanceId is the app icon hash computed above.
                SettingsRequest appSettingsRequest = new SettingsRequest(appIdentifier, modelName, osType, osVersionString, deviceModel, deviceManufacturer, appInformation.getDeviceId(), DeviceUtils.computeSortedHash(DeviceUtils.getBuildId(context)), installerPackageName, instanceId, InstallerPackage.fromPackageName(installerPackageName).getId(), versionName);
                // This fetcher, holding the request, clock, cache and HTTP request, is the only
                // source the loaders below use.
                this.settingsSource = new SettingsFetcher(kit, appSettingsRequest, clock, settingsCache, kitContext, settingsHttpRequest);
            }
            this.initialized = true;
            return this;
        }
        return this;
    }

    // Blocks until settings have been set at least once
    public SettingsSnapshot awaitSettingsData() {
        try {
            this.settingsLatch.await();
            // Returns the most recent snapshot, not necessarily the one that opened the latch, and
            // it can be null.
            return this.settingsReference.get();
        } catch (InterruptedException e) {
            Fabric.getLogger().warn("Fabric", "Interrupted while waiting for settings data.");
            // Callers get null on interruption as well as when a null snapshot was published.
            return null;
        }
    }

    /**
     * Publishes even a null cache result, which still releases waiters; the return value says
     * whether the cache held settings.
     */
    public synchronized boolean loadCachedSettings() {
        SettingsSnapshot cachedSettings = this.settingsSource.getCachedSettings();
        setSettings(cachedSettings);
        return cachedSettings != null;
    }

    public synchronized boolean forceReloadSettings() {
        // SKIP_CACHE_LOOKUP asks the source to bypass its cache; a failed fetch returns null,
        // which replaces any snapshot stored before.
        SettingsSnapshot newSettings = this.settingsSource.getSettings(CachePolicy.SKIP_CACHE_LOOKUP);
        setSettings(newSettings);
        if (newSettings == null) {
            Fabric.getLogger().error("Fabric", "Failed to force reload of settings from Crashlytics.", null);
        }
        return newSettings != null;
    }

    /**
     * The reference is set before the latch opens so that a released waiter sees this snapshot
     * rather than an empty reference.
     */
    private void setSettings(SettingsSnapshot settings) {
        this.settingsReference.set(settings);
        this.settingsLatch.countDown();
    }
}
