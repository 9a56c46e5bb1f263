/*
 * A Callable that scans the archive at packageCodePath and returns the kit descriptions it holds,
 * keyed by identifier. Each matching entry is loaded as a Properties file, and its stream is
 * closed before the next entry is read.
 */
package fabric.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads the kit descriptions packed in the app archive: every "fabric/*.properties" entry gives a
 * kit's identifier, version and build_type. An unreadable archive gives an empty map.
 */
class KitInfoLoader implements Callable<Map<String, KitInfo>> {

    private final String packageCodePath;

    KitInfoLoader(String packageCodePath) {
        this.packageCodePath = packageCodePath;
    }

    @Override
    public Map<String, KitInfo> call() {
        Map<String, KitInfo> kitInfos = new HashMap<String, KitInfo>();
        ZipFile archive = null;
        try {
            archive = new ZipFile(this.packageCodePath);
            Enumeration<? extends ZipEntry> entries = archive.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // Both ends must match: "fabric/a.properties" counts, but "fabric/a.txt" and
                // "lib/a.properties" do not.
                if (entry.getName().startsWith("fabric/") && entry.getName().endsWith(".properties")) {
                    Properties properties = new Properties();
                    InputStream in = archive.getInputStream(entry);
                    try {
                        properties.load(in);
                    } finally {
                        in.close();
                    }
                    String identifier = properties.getProperty("identifier");
                    // An entry without an identifier is skipped, and a later entry with the same
                    // identifier replaces an earlier one. version and build_type may be null.
                    if (identifier != null) {
                        kitInfos.put(identifier, new KitInfo(identifier, properties.getProperty("version"), properties.getProperty("build_type")));
                    }
                }
            }
        } catch (IOException e) {
            // The map keeps whatever was read before the failure, so an archive that fails partway
            // gives a partial result.
            Fabric.getLogger().debug("Fabric", "Could not read kit infos from " + this.packageCodePath);
        } finally {
            if (archive != null) {
                try {
                    // A failing close is ignored, and the map is still returned.
                    archive.close();
                } catch (IOException e) {
                }
            }
        }
        return kitInfos;
    }
}
