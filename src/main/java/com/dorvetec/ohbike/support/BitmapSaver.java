/*
 * Builds a file name from the current time down to the millisecond and leaves the actual writing
 * to BitmapUtils.saveBitmap; save first chooses the folder.
 */
package com.dorvetec.ohbike.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Saves downloaded and captured pictures under a time-stamped name.
 */
public class BitmapSaver {

    /**
     * The end-of-trip photo, as JPEG in the app's pictures folder (its files folder when there is
     * no external storage). Null when it cannot be written.
     */
    public static File save(Context context, Bitmap bitmap) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir gives null when shared storage is unavailable, so the app's internal
        // files folder is used instead.
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return saveBitmap(bitmap, dir.getAbsolutePath(), ".jpg");
    }

    /**
     * Writes dirPath/yyyyMMddHHmmssSSS + ext. Null when it cannot be written.
     */
    public static File saveBitmap(Bitmap bitmap, String dirPath, String ext) {
        // A recycled bitmap cannot be compressed, so it is turned away before any file is created.
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        // The leading slash joins the name onto dirPath inside BitmapUtils, and Locale.US keeps
        // the digits ASCII whatever the device language.
        String fileName = "/" + new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date()) + ext;
        return BitmapUtils.saveBitmap(bitmap, fileName, dirPath);
    }
}
