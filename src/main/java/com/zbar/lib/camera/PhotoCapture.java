/*
 * Handles one JPEG capture and what follows it. onPictureTaken stops the preview, clears the
 * manager's takingPicture flag, decodes the data into the bitmap field and swaps the web
 * delegate's take buttons. The user then either confirms through uploadPicture, which reports
 * success and saves the bitmap in the background, or discards through finishCapture, which frees
 * it. Both of those set the shared manager's previewing and takingPicture flags in finally. The
 * static motorMode flag picks which set of NativeBLE request names is reported.
 */
package com.zbar.lib.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;

import com.dorvetec.ohbike.ohbikewebview.JsBridge;
import com.dorvetec.ohbike.support.AppUtils;
import com.dorvetec.ohbike.support.BackgroundExecutor;
import com.dorvetec.ohbike.support.BitmapSaver;
import com.dorvetec.ohbike.support.TrackingHelper;
import com.dorvetec.ohbike.wxapi.AppContainer;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoCapture extends BasePictureCallback {
    /**
     * 为true时按电动车行程上报
     * */
    public static boolean motorMode = false;
    private AppContainer container;
    /**
     * The camera passed to onPictureTaken, kept so a later confirm or discard can restart its
     * preview. It is null until a picture arrives.
     */
    private Camera camera;
    /**
     * Set by the background save. A null result from BitmapSaver.save suppresses the success
     * report.
     */
    public File savedFile;
    /**
     * The decoded picture awaiting confirm or discard. It is set to null when recycled, so
     * saveBitmap then takes the failure path.
     */
    private Bitmap bitmap;

    public PhotoCapture(AppContainer activity) {
        container = activity;
    }

    @Override
    public void uploadPicture() {
        try {
            // With motorMode on, the preview is not restarted here, though the finally block still
            // marks the manager as previewing.
            if(!motorMode){
                if (camera != null) {
                    camera.startPreview();
                }
            }

            if(motorMode){
                TrackingHelper.submitRequest(container,"NativeBLE.uploadMotorEndTripPicture","{\"des\":\"Take Picture Success\"}");
            }else {
                TrackingHelper.submitRequest(container,"NativeBLE.uploadEndTripPicture","{\"des\":\"Take Picture Success\"}");

            }
            // Passes the current field value. The background task later compares against it so
            // that a newer picture is not recycled.
            saveBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CameraManager.getInstance().previewing = true;
            CameraManager.getInstance().takingPicture = false;
        }


    }
    @Override
    public void finishCapture() {
        // Discard path: restart the preview, free the bitmap, mark previewing, clear takingPicture.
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

    /** Handles data for jpeg picture */
    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        try {
            this.camera = camera;
            // takingPicture is cleared as soon as the picture arrives, before any confirm or
            // discard, and shake focus stays off until restartPreview.
            CameraManager.getInstance().previewing = false;
            CameraManager.getInstance().takingPicture = false;
            CameraManager.getInstance().setShakeFocusEnabled(false);
            camera.stopPreview();

            // Frees any earlier unconfirmed picture first. Because recycleBitmap holds this
            // object's lock, it waits for a save in progress.
            recycleBitmap();
            bitmap = AppUtils.decodeBitmapForScreen(container.getContext(), data);

        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            // Runs in finally, so the buttons change even when decoding fails and the bitmap stays
            // null.
            container.getWebDelegate().repalceTakeButtonsJourney();
            container.getWebDelegate().repalceTakeButtonsMotor();
        }

    }

    @Override
    public void onCaptureCancelled() {

    }

    /**
     * A null or recycled bitmap is reported as a failure on the channel that matches motorMode,
     * and nothing is saved.
     */
    private void saveBitmap(final Bitmap bitmap) throws JSONException {
        if (bitmap == null || bitmap.isRecycled()) {
            JSONObject jsonObject = new JSONObject();
            if (motorMode) {
                jsonObject.put("des", "uploadMotorEndTripPictureFailed,bitmap is null");
                TrackingHelper.submitRequest(container, "NativeBLE.uploadMotorEndTripPictureFailed", jsonObject.toString());
            } else {
                jsonObject.put("des", "uploadEndTripPictureFailed,bitmap is null");
                TrackingHelper.submitRequest(container, "NativeBLE.uploadEndTripPictureFailed", jsonObject.toString());
            }
            return;
        }

        // Saving runs off the calling thread. It holds this capture's lock, as recycleBitmap does, so
        // a new picture or a discard waits for the save; once saved, the bitmap is recycled only if
        // the field still holds it, never a newer picture.
        BackgroundExecutor.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    synchronized (PhotoCapture.this) {
                        savedFile = BitmapSaver.save((Context) container, bitmap);
                        TrackingHelper.logIfDebug("dwfregtet","saveBitmap=="+(savedFile != null ? savedFile.getAbsolutePath() : null));
                        if (bitmap == PhotoCapture.this.bitmap) {
                            recycleBitmap();
                        }
                    }
                    // In motorMode the end order is finished whether or not the file was saved.
                    // Success is reported only when a file was saved.
                    if (motorMode) {
                        if (savedFile != null) {
                            TrackingHelper.submitRequest(container, "NativeBLE.uploadMotorEndTripPicture", "{\"des\":\"save Image successful\"}");

                        }
                        JsBridge.getInstance(container).finishMotorEndOrder();
                    } else {
                        if (savedFile != null) {
                            TrackingHelper.submitRequest(container, "NativeBLE.uploadEndTripPicture", "{\"des\":\"save Image successful\"}");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public synchronized void recycleBitmap() {
        if(bitmap!=null&&!bitmap.isRecycled()){
            TrackingHelper.logIfDebug("dwfregtet","recycleBitmap");
            bitmap.recycle();
            bitmap = null;
        }

    }
}
