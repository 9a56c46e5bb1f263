package com.crashlytics.android.core;

import device.util.DeviceUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * Supplies a hash of the file's bytes through FileReader2, not the file's text.
 */
class FileContentReader implements FileStore.FileReader2 {
    @Override
    public String readText(File file) throws FileNotFoundException {
        return readFileText(file.getPath());
    }

    private static String readFileText(String path) throws FileNotFoundException {
        BufferedInputStream fileInputStream = null;
        try {
            fileInputStream = new BufferedInputStream(new FileInputStream(path));
            // Returns what DeviceUtils.sha1OfStream gives for the whole file. A missing file
            // throws FileNotFoundException before any stream exists.
            return DeviceUtils.sha1OfStream(fileInputStream);
        } finally {
            DeviceUtils.closeQuietly(fileInputStream);
        }
    }
}
