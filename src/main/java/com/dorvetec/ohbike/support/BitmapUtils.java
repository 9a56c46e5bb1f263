/*
 * Static helpers for photos: decoding a file at a reduced sample size, scaling and rotating in one
 * matrix pass, and compressing to disk. decodeSampledBitmap reads the bounds before it decodes any
 * pixels, and saveBitmap picks the output format from the file name's extension.
 */
package com.dorvetec.ohbike.support;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Decoding, scaling and saving of photos before they are uploaded.
 */
public class BitmapUtils {

    /**
     * Decodes with the largest power-of-two sample size that still leaves both sides at least
     * reqWidth x reqHeight. Null when the file cannot be decoded.
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixel memory.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Non-positive sizes mean the file is missing or is not a decodable image.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int inSampleSize = 1;
        // Example: a 4000x3000 file at 1000x700 reaches 2 and then 4 (1000x750); at 8, 500 is
        // below 1000 and the loop stops, so 4 is used. A request larger than the picture keeps 1.
        while (options.outWidth / (inSampleSize * 2) >= reqWidth && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Scales to width x height (sizes before rotation), then rotates by degrees. May return the
     * source itself when nothing changes.
     */
    public static Bitmap scaleAndRotate(Bitmap bitmap, int width, int height, int degrees) {
        Matrix matrix = new Matrix();
        // Each axis is scaled on its own, so a change of aspect ratio stretches the picture. For
        // example, 1600x1200 to 800x600 is 0.5 each way, and a later 90-degree rotation yields
        // 600x800.
        matrix.postScale(width * 1.0f / bitmap.getWidth(), height * 1.0f / bitmap.getHeight());
        if (degrees != 0) {
            matrix.postRotate(degrees);
        }
        // Filtering is on, which smooths the scaled pixels; the source bitmap is never recycled
        // here.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Writes dirPath + fileName (fileName starts with "/"), creating the folder. PNG for a .png
     * name, JPEG otherwise. Null when it cannot be written.
     */
    public static File saveBitmap(Bitmap bitmap, String fileName, String dirPath) {
        File dir = new File(dirPath);
        // An existing folder is used as it is; if mkdirs fails, null is returned before any file
        // is opened.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dirPath + fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Lower-casing makes .PNG count as well. PNG is lossless and ignores the quality of
            // 90, which only affects JPEG.
            Bitmap.CompressFormat format = fileName.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            // When compress reports failure the result is null, and the stream is still closed in
            // finally.
            if (!bitmap.compress(format, 90, out)) {
                return null;
            }
            out.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closing runs on every path, success included; a close error is only logged and
            // leaves the returned value as it was.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
