/*
 * Answers the kits' questions about the app and the device from the Context and the platform's
 * Build fields. Only getAppInstallIdentifier keeps state, in a private preferences file; every
 * other getter reads afresh on each call.
 */
package device.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import fabric.core.internal.util.DeviceIdentifier;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;

/**
 * What the kits report about the app and the device: identifiers, installer, model and OS.
 */
public class AppInfo {

    /**
     * Kinds of device identifier, each with the code it is written under in crash files.
     */
    public enum InfoKey {
        ANDROID_ID(1), ANDROID_ADVERTISING_ID(2), FONT_TOKEN(3);

        /**
         * Fixed for each constant, unlike ordinal(), so it does not shift if the constants are
         * reordered.
         */
        public final int code;

        InfoKey(int code) {
            this.code = code;
        }
    }

    private final Context context;
    private final String packageName;
    private final String appIdentifier;

    public AppInfo(Context context, String packageName, String appIdentifier, Collection kits) {
        this.context = context;
        this.packageName = packageName;
        this.appIdentifier = appIdentifier;
    }

    /**
     * The identifier given to the builder, else the package name.
     */
    public String getAppIdentifier() {
        // Only null falls back to the package name; an empty identifier is returned as it is.
        return this.appIdentifier != null ? this.appIdentifier : this.packageName;
    }

    /**
     * A random id made on first use and kept in preferences, so it lasts as long as the install.
     */
    public synchronized String getAppInstallIdentifier() {
        // Synchronized, so two callers on the same AppInfo cannot both find no id and store two
        // different ones.
        SharedPreferences prefs = this.context.getSharedPreferences("device_info", Context.MODE_PRIVATE);
        String id = prefs.getString("installation_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // commit writes synchronously, so the id is stored before it is returned; later calls
            // read the same value back.
            prefs.edit().putString("installation_id", id).commit();
        }
        return id;
    }

    public String getDeviceId() {
        // The same random id as getAppInstallIdentifier, not the Android id that
        // getDeviceIdentifiers reports.
        return getAppInstallIdentifier();
    }

    /**
     * The identifiers the device has; one it lacks is left out.
     */
    public Map<InfoKey, String> getDeviceIdentifiers() {
        Map<InfoKey, String> ids = new EnumMap<InfoKey, String>(InfoKey.class);
        // Only ANDROID_ID is ever filled here, so the map holds at most one entry; an EnumMap
        // iterates in InfoKey order.
        String androidId = new DeviceIdentifier().getDeviceId(this.context);
        if (androidId != null) {
            ids.put(InfoKey.ANDROID_ID, androidId);
        }
        return ids;
    }

    /**
     * Unknown (null): no advertising-id service is reached.
     */
    public Boolean isLimitAdTrackingEnabled() {
        return null;
    }

    public String getInstallerPackageName() {
        return this.context.getPackageManager().getInstallerPackageName(this.packageName);
    }

    public String getModelName() {
        // A manufacturer X and a model Y give "X/Y".
        return getDeviceManufacturer() + "/" + getDeviceModel();
    }

    public String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    public String getOsType() {
        return "android";
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
