/*
 * Builds a UTF-8 JSON document of the form {"binary_images": [...]} from either a process memory
 * map or a newline-separated list of library paths. Both parsers pass each path to image, which
 * asks the FileIdStrategy for an id. base_address and size are added only when an address is
 * known.
 */
package com.crashlytics.android.core;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Describes the native libraries a crashed process had loaded, as JSON: each library's path, its
 * load address and size when known, and an id read from the file by the FileIdStrategy.
 */
class BinaryImagesConverter {
    interface FileIdStrategy {
        String createId(File file) throws FileNotFoundException;
    }

    private final FileIdStrategy fileIdStrategy;

    BinaryImagesConverter(Context context, FileIdStrategy fileIdStrategy) {
        this.fileIdStrategy = fileIdStrategy;
    }

    /**
     * Reads a process memory map ("start-end perms offset dev inode path" a line) and keeps the
     * executable mappings of files.
     */
    byte[] parseMapFile(BufferedReader mapFile) throws IOException {
        JSONArray images = new JSONArray();
        for (String line; (line = mapFile.readLine()) != null; ) {
            // The limit of 6 keeps a path containing spaces in one field. Anonymous mappings have
            // only 5 fields and are skipped, as are names such as [stack] that do not start with a
            // slash.
            String[] fields = line.trim().split("\\s+", 6);
            if (fields.length == 6 && fields[1].contains("x") && fields[5].startsWith("/")) {
                // For example, "7f00-7f80 r-xp 0 08:01 12 /system/lib/libc.so" gives start 0x7f00
                // = 32512, end 32640 and size 128.
                String[] range = fields[0].split("-");
                long start = Long.parseLong(range[0], 16);
                long end = Long.parseLong(range[1], 16);
                images.put(image(fields[5], start, end - start));
            }
        }
        return toBytes(images);
    }

    /**
     * Reads library paths, one a line.
     */
    byte[] parseBinaryLibs(String binaryLibs) {
        JSONArray images = new JSONArray();
        // Blank lines are skipped. No address is known here, so -1 is passed and each entry holds
        // only a path and a uuid.
        for (String line : binaryLibs.split("\n")) {
            if (!line.trim().isEmpty()) {
                images.put(image(line.trim(), -1, -1));
            }
        }
        return toBytes(images);
    }

    private JSONObject image(String path, long address, long size) {
        String id;
        try {
            id = this.fileIdStrategy.createId(new File(path));
        } catch (FileNotFoundException e) {
            id = null;
        }
        try {
            JSONObject image = new JSONObject().put("path", path).put("uuid", id);
            // Zero counts as a known address; only a negative value leaves out base_address and
            // size.
            if (address >= 0) {
                image.put("base_address", address).put("size", size);
            }
            return image;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] toBytes(JSONArray images) {
        try {
            return new JSONObject().put("binary_images", images).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
