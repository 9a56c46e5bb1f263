/*
 * Owns a camera preview surface placed into a host FrameLayout at a given child index and drives
 * the shared CameraManager through it. attachPreview inserts the SurfaceView and registers for its
 * callbacks; surfaceCreated then opens the camera and starts previewing, and detachPreview removes
 * the surface and closes the camera. As a lifecycle observer it detaches on ON_STOP and
 * re-attaches on ON_RESUME once a surface has been created before. startDecoding captures a
 * picture through one of two callbacks chosen by scanMode and also publishes that callback in
 * ScanHolder.scanner.
 */
package com.dorvetec.ohbike.GUI;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.dorvetec.ohbike.push.ScanHolder;
import com.dorvetec.ohbike.support.LocaleUtils;
import com.dorvetec.ohbike.support.PermissionHelper;
import com.dorvetec.ohbike.support.TrackingHelper;
import com.dorvetec.ohbike.wxapi.AppContainer;
import com.dorvetec.ohbike.wxapi.WXEntryActivity;
import com.dorvetec.scoot.R;
import com.zbar.lib.camera.BarcodeCapture;
import com.zbar.lib.camera.BasePictureCallback;
import com.zbar.lib.camera.CameraManager;
import com.zbar.lib.camera.PhotoCapture;

public class CameraPreview extends ViewGroup implements SurfaceHolder.Callback, LifecycleObserver {
    private Context mContext;
    private SurfaceView surfaceView;
    /**
     * True while the SurfaceView sits in the container; attach and detach check it so neither runs
     * twice in a row.
     */
    public Boolean previewAdded = false;
    /**
     * Set on the first surfaceCreated and never cleared, so onResume only re-attaches after an
     * earlier attach produced a surface; the first attach has to come from a caller.
     */
    private Boolean surfaceReady = false;
    private FrameLayout container;
    private int containerIndex;
    /**
     * Selects the capture callback in startDecoding: 1 for BarcodeCapture, 0 for PhotoCapture, and
     * any other value captures nothing.
     */
    public int scanMode = 0;
    private BasePictureCallback barcodeDecoder;
    private BasePictureCallback photoDecoder;

    public CameraPreview(Context context, FrameLayout frame, int index) {
        super(context);
        this.mContext = context;
        this.container = frame;
        containerIndex = index;
        // init runs here so CameraManager.getInstance has a manager for the other methods;
        // openCamera and releaseCamera rely on it being there.
        CameraManager.init(mContext);
        surfaceView = new SurfaceView(context);
        surfaceView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void attachPreview() {
        if (!previewAdded) {
            // The surface takes the container's current pixel size, so the container should
            // already be laid out; before layout both sizes are 0.
            surfaceView.setLayoutParams(new FrameLayout.LayoutParams(container.getWidth(), container.getHeight()));
            surfaceView.getHolder().addCallback(this);
            container.addView(surfaceView, containerIndex);
            surfaceView.setVisibility(View.VISIBLE);
            previewAdded = true;
        }
    }

    private void openCameraFromSurface() {
        openCamera(surfaceView.getHolder());
    }

    public void detachPreview() {
        if (previewAdded) {
            container.removeView(surfaceView);
            releaseCamera();
            previewAdded = false;
        }
    }

    public void startDecoding() {
        if (CameraManager.getInstance() != null) {
            // mode 1 and mode 0 each keep their own lazily created callback
            if (scanMode == 1) {
                if (barcodeDecoder == null) {
                    barcodeDecoder = new BarcodeCapture((AppContainer) mContext);
                }
                // ScanHolder.scanner is set before takePicture, so it already points at the active
                // callback when the capture starts.
                ScanHolder.scanner = barcodeDecoder;
                CameraManager.getInstance().takePicture(barcodeDecoder);
            } else if (scanMode == 0) {
                if (photoDecoder == null) {
                    photoDecoder = new PhotoCapture((AppContainer) mContext);
                }
                ScanHolder.scanner = photoDecoder;
                CameraManager.getInstance().takePicture(photoDecoder);
            }
        }
    }

    public void requestDecode() {
        if (CameraManager.getInstance() != null) {
            // Restarts the preview through CameraManager; no capture callback is chosen here.
            CameraManager.getInstance().restartPreview();
        }
    }

    private void releaseCamera() {
        CameraManager.getInstance().stopPreview();
        // Removing the holder callback after closing keeps later surface events from reaching this
        // view until attachPreview adds it again.
        CameraManager.getInstance().closeDriver();
        this.surfaceView.getHolder().removeCallback(this);
    }

    private void openCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // An already open camera is left as it is, so a repeated surfaceCreated does not open the
        // driver twice.
        if (CameraManager.getInstance().isOpen()) {
            return;
        }
        try {
            CameraManager.getInstance().openDriver(surfaceHolder, false);
            CameraManager.getInstance().startPreview();
            CameraManager.getInstance().setPreviewing(true);
            CameraManager.getInstance().enableContinuousFocus();
        } catch (Exception e) {
            // A camera that did not come up is closed, so the next attach opens it again, and the
            // user is shown the camera permission settings dialog, as the scanner does.
            CameraManager.getInstance().closeDriver();
            LocaleUtils.applyLocale(mContext);
            PermissionHelper.showSettingsDialog(mContext, mContext.getString(R.string.android_camera_permissions), mContext.getString(R.string.cancel), mContext.getString(R.string.settings), true);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        openCameraFromSurface();
    }

    /**
     * Lays out nothing: the SurfaceView is a child of the container, not of this group.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        TrackingHelper.logIfDebug("deffefeef", "surfaceChanged");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        TrackingHelper.logIfDebug("deffefeef", "surfaceDestroyed");
        // Only the previewing flag is cleared here; the driver stays open until detachPreview
        // releases it.
        if (CameraManager.getInstance() != null)
            CameraManager.getInstance().setPreviewing(false);
    }

    public void setStatusText(String text) {
        if (CameraManager.getInstance() != null) {
            // The text is passed on as a flash mode value.
            CameraManager.getInstance().setFlashMode(text);
        }
    }

    public void restartPreview() {
        if (CameraManager.getInstance() != null) {
            // Calls switchCamera and then re-enables continuous focus for the camera now in use.
            CameraManager.getInstance().switchCamera();
            CameraManager.getInstance().enableContinuousFocus();
        }
    }

    /**
     * mContext must be a WXEntryActivity, because of the casts below. The four page calls (camera
     * added, take buttons back) run on every resume, whether or not the preview was re-attached.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        TrackingHelper.logIfDebug("dwfrefrg", "camera onResume");
        if (surfaceReady && !previewAdded) {
            this.attachPreview();
        }
        ((WXEntryActivity) mContext).webDelegate.cameraAddedJourney();
        ((WXEntryActivity) mContext).webDelegate.cameraAddedMotor();
        ((WXEntryActivity) mContext).webDelegate.repalceButtonsJourney();
        ((WXEntryActivity) mContext).webDelegate.repalceButtonsMotor();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        TrackingHelper.logIfDebug("dwfrefrg", "camera onStop");
        this.detachPreview();
    }

    /**
     * Returns the callback for type 1 or 0, which stays null until startDecoding has created it;
     * any other type gives null.
     */
    public BasePictureCallback getDecoder(int type) {
        if (type == 1) {
            return barcodeDecoder;
        } else if (type == 0) {
            return photoDecoder;
        }
        return null;
    }
}
