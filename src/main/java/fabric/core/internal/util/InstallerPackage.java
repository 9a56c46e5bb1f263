/*
 * Sorts an installer package name into one of three sources, each with a fixed numeric id.
 */
package fabric.core.internal.util;

/**
 * Where the app was installed from, by the installer's package name.
 */
public enum InstallerPackage {
    DEVELOPER(1), USER_SIDELOAD(2), APP_STORE(3);

    /**
     * A fixed number that does not depend on the order in which the constants are declared.
     */
    private final int id;

    InstallerPackage(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }

    /**
     * No installer means the developer installed it (adb); the platform's store is known by name;
     * any other installer is a side load.
     */
    public static InstallerPackage fromPackageName(String installerPackageName) {
        if (installerPackageName == null || installerPackageName.isEmpty()) {
            return DEVELOPER;
        }
        // An exact, case-sensitive match. An empty name gives DEVELOPER, and any other name that
        // does not match gives USER_SIDELOAD.
        return "com.android.vending".equals(installerPackageName) ? APP_STORE : USER_SIDELOAD;
    }
}
