/*
 * Stores the settings JSON as settings.json in the kit context's files directory and reads it back
 * as a JSONObject. Both methods locate the file through the same helper, so read finds what write
 * stored. Neither throws: read answers null, and write logs its failure. Each write replaces the
 * whole file.
 */
package io.fabric.settings;

import device.util.DeviceUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Keeps the last settings JSON in a file of the kit's directory.
 */
public class SettingsCache {

    private static File file(KitContext kitContext) {
        return new File(kitContext.getFilesDir(), "settings.json");
    }

    /**
     * Null when nothing is cached or the file cannot be read as JSON.
     */
    public JSONObject read(KitContext kitContext) {
        File file = file(kitContext);
        if (!file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from the file's length. The loop is needed because one read call
            // may return fewer bytes; on an early end of file, only the bytes actually read are
            // decoded.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int count = in.read(bytes, read, bytes.length - read);
                if (count == -1) {
                    break;
                }
                read += count;
            }
            // An empty file gives an empty string, which JSONObject rejects, so read returns null.
            return new JSONObject(new String(bytes, 0, read, StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            return null;
        } finally {
            DeviceUtils.closeQuietly(in);
        }
    }

    public void write(KitContext kitContext, JSONObject json) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(file(kitContext));
            out.write(json.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            fabric.core.Fabric.getLogger().error("Fabric", "Failed to cache settings", e);
        } finally {
            DeviceUtils.closeQuietly(out);
        }
    }
}
