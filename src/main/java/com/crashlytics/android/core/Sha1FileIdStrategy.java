/*
 * Opens the file by its path, buffers it, and returns what DeviceUtils.sha1OfStream gives as the
 * id that BinaryImagesConverter stores as uuid.
 */
package com.crashlytics.android.core;

import device.util.DeviceUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * Gives a file the hash of its bytes as its id.
 */
class Sha1FileIdStrategy implements BinaryImagesConverter.FileIdStrategy {
    @Override
    public String createId(File file) throws FileNotFoundException {
        return sha1OfFile(file.getPath());
    }

    /**
     * Only FileNotFoundException is declared; BinaryImagesConverter turns it into an entry without
     * a uuid.
     */
    private static String sha1OfFile(String path) throws FileNotFoundException {
        BufferedInputStream fileInputStream = null;
        try {
            fileInputStream = new BufferedInputStream(new FileInputStream(path));
            // Returns what DeviceUtils.sha1OfStream gives for the whole file. A missing file
            // throws FileNotFoundException before any stream exists.
            return DeviceUtils.sha1OfStream(fileInputStream);
        } finally {
            // Runs on every path out of the try, whether it returns or throws.
            DeviceUtils.closeQuietly(fileInputStream);
        }
    }
}
