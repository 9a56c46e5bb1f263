/*
 * Static helpers: SHA-1 hex digests of strings, streams and the app icon, and lookups of string
 * resources by name. Every hash goes through sha1Digest and toHex, which gives 40 lowercase hex
 * characters. The lookups return null instead of throwing when something is missing.
 */
package device.util;

import android.content.Context;
import android.content.res.Resources;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Hashing, resource and stream helpers shared by the kits.
 */
public class DeviceUtils {

    /**
     * Null is ignored and a failing close is swallowed, so this can sit in finally blocks.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    public static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // b & 0xff makes the byte unsigned, so -1 prints as ff, not ffffffff.
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    private static MessageDigest sha1Digest() {
        // Makes a new instance on every call, because a MessageDigest holds state between updates.
        // SHA-1 is required on every Java platform, so the catch is not expected to run.
        try {
            return MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String sha1(String text) {
        return toHex(sha1Digest().digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
    }

    /**
     * Hash of everything left in the stream, null when it cannot be read.
     */
    public static String sha1OfStream(InputStream stream) {
        MessageDigest digest = sha1Digest();
        byte[] buffer = new byte[8192];
        try {
            int count;
            // Reads to the end of the stream; the caller still owns the stream and closes it.
            while ((count = stream.read(buffer)) != -1) {
                digest.update(buffer, 0, count);
            }
        } catch (IOException e) {
            return null;
        }
        return toHex(digest.digest());
    }

    /**
     * Hash of the non-null parts in sorted order, so their order does not matter; null when all
     * are null.
     */
    public static String computeSortedHash(String... parts) {
        List<String> present = new ArrayList<String>();
        for (String part : parts) {
            if (part != null) {
                // Dashes are dropped and case is folded before sorting, so "AB-12" and "ab12" hash
                // the same.
                present.add(part.replace("-", "").toLowerCase());
            }
        }
        if (present.isEmpty()) {
            return null;
        }
        // Parts ("b", null, "a") become [a, b], and the hash is taken of "ab".
        Collections.sort(present);
        StringBuilder joined = new StringBuilder();
        for (String part : present) {
            joined.append(part);
        }
        return sha1(joined.toString());
    }

    /**
     * Hash of the app's launcher icon, null when it has none or it cannot be read.
     */
    public static String getAppIconHash(Context context) {
        InputStream icon = null;
        try {
            // Also gives null through sha1OfStream when the icon cannot be read to the end.
            icon = context.getResources().openRawResource(context.getApplicationInfo().icon);
            return sha1OfStream(icon);
        } catch (Resources.NotFoundException e) {
            return null;
        } finally {
            // Runs after the return value is computed, so the stream is closed in every case.
            closeQuietly(icon);
        }
    }

    public static String getBuildId(Context context) {
        return getStringResource(context, "com.crashlytics.BuildId");
    }

    /**
     * The app's string resource of that name, null when there is none.
     */
    public static String getStringResource(Context context, String name) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the app has no string of that name.
        int id = resources.getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : resources.getString(id);
    }
}
