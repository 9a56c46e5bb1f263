/*
 * An immutable value holder; every field is final and set once by the constructor.
 */
package io.fabric.settings;

/**
 * Where analytics events are sent and how their files are sized.
 */
public class AnalyticsSettings {
    public final String url;
    public final int maxByteSizePerFile;
    public final int maxFilesToKeep;

    public AnalyticsSettings(String url, int maxByteSizePerFile, int maxFilesToKeep) {
        this.url = url;
        this.maxByteSizePerFile = maxByteSizePerFile;
        this.maxFilesToKeep = maxFilesToKeep;
    }
}
