/*
 * Immutable value holding a kit's identifier, version and build type as strings; Fabric loads
 * these into a map keyed by string.
 */
package fabric.core;

/**
 * Packed info about a Kit object
 * */
public class KitInfo {

    private final String identifier;
    private final String version;
    private final String buildType;

    public KitInfo(String identifier, String version, String buildType) {
        this.identifier = identifier;
        this.version = version;
        this.buildType = buildType;
    }

    public String getIdentifier() {
        return this.identifier;
    }

    public String getVersion() {
        return this.version;
    }

    public String getBuildType() {
        return this.buildType;
    }

}
