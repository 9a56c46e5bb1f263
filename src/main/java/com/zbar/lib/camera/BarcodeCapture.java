/*
 * Still-picture flow for reading a code. onPictureTaken stops the preview, turns the JPEG into a
 * screen-sized bitmap and has the page show keep and retake buttons. uploadPicture hands that
 * bitmap to background work, and finishCapture discards it. Both restart the preview and, in
 * finally, set CameraManager's previewing to true and takingPicture to false, so those flags are
 * reset even when restarting the preview throws.
 */
package com.zbar.lib.camera;

import android.graphics.Bitmap;
import android.hardware.Camera;

import com.dorvetec.ohbike.support.AppUtils;
import com.dorvetec.ohbike.support.BackgroundExecutor;
import com.dorvetec.ohbike.support.BitmapSaver;
import com.dorvetec.ohbike.support.TrackingHelper;
import com.dorvetec.ohbike.wxapi.AppContainer;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.util.EnumMap;
import java.util.Map;

/**
 * JPEG callback for scanMode 1: a code (QR or barcode) is read from the still picture. Once the
 * user keeps the picture, it is decoded and saved in the background and the page gets both through
 * setBikeId(picture path, code); the code is "" when none was found.
 */
public class BarcodeCapture extends BasePictureCallback {
    private AppContainer container;
    private Camera camera;
    private Bitmap bitmap;
    public String result;

    public BarcodeCapture(AppContainer activity) {
        container = activity;
    }

    @Override
    public void uploadPicture() {
        try {
            if (camera != null) {
                camera.startPreview();
            }
            // The bitmap is moved into a local and the field is cleared, so a later picture or
            // recycleBitmap cannot recycle the one being decoded.
            final Bitmap picture = bitmap;
            bitmap = null;
            BackgroundExecutor.runInBackground(new Runnable() {
                @Override
                public void run() {
                    String code = null;
                    File file = null;
                    try {
                        // When no bitmap was made, for example because onPictureTaken failed, or
                        // it is already recycled, code and file stay null and the page receives
                        // two empty strings.
                        if (picture != null && !picture.isRecycled()) {
                            code = decode(picture);
                            file = BitmapSaver.save(container.getContext(), picture);
                            // Recycled only after both decode and save have read its pixels; if
                            // either throws first, this line is skipped.
                            picture.recycle();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    result = code;
                    TrackingHelper.logIfDebug("dwfregtet", "barcode==" + code);
                    container.getWebDelegate().setBikeId(file != null ? file.getAbsolutePath() : "", code != null ? code : "");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs right after the task is queued, so the flags report previewing while decoding
            // may still be in progress.
            CameraManager.getInstance().previewing = true;
            CameraManager.getInstance().takingPicture = false;
        }
    }

    @Override
    public void finishCapture() {
        // Retake: restart the preview and drop the picture.
        try {
            if (camera != null) {
                camera.startPreview();
            }
            recycleBitmap();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CameraManager.getInstance().previewing = true;
            CameraManager.getInstance().takingPicture = false;
        }
    }

    @Override
    public void onCaptureStarted() {

    }

    @Override
    public void onCaptureReset() {

    }

    @Override
    public void onCaptureCancelled() {

    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        try {
            // The camera is kept so that uploadPicture and finishCapture can restart its preview.
            this.camera = camera;
            CameraManager.getInstance().previewing = false;
            CameraManager.getInstance().takingPicture = false;
            // Shake-triggered focus is turned off while a still picture is on show.
            CameraManager.getInstance().setShakeFocusEnabled(false);
            camera.stopPreview();
            recycleBitmap();
            result = null;
            // If this throws, bitmap is still null after recycleBitmap, and a later uploadPicture
            // reports empty strings.
            bitmap = AppUtils.decodeBitmapForScreen(container.getContext(), data);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The page swaps to keep / retake, as for the end-of-trip photo.
            container.getWebDelegate().repalceTakeButtons();
        }
    }

    @Override
    public void recycleBitmap() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
    }

    /**
     * Any format zxing reads, trying harder because there is only this one picture. Null when
     * nothing is found.
     */
    static String decode(Bitmap picture) {
        int width = picture.getWidth();
        int height = picture.getHeight();
        // One int per pixel: a 1080x1920 bitmap needs 2,073,600 ints, about 8 MB, on top of the
        // bitmap itself.
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        // HybridBinarizer thresholds each region separately, which copes with uneven light across
        // a photo.
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            // MultiFormatReader tries every format it supports. Only NotFoundException is turned
            // into null here, and anything else thrown is left to the background caller's catch.
            return new MultiFormatReader().decode(binaryBitmap, hints).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
