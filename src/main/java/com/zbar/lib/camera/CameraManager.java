/*
 * Owns one shared android.hardware.Camera and the flags that decide what may run on it. openDriver
 * opens the back camera on a surface. startPreview, requestPreviewFrame and requestAutoFocus then
 * pass frames and focus results to a caller's Handler through the preview and autofocus helpers.
 * The booleans previewing, takingPicture, flashBusy and switchingCamera are checked before
 * picture, flash and switch operations so that these do not overlap, and picture callbacks
 * elsewhere reset previewing and takingPicture directly. closeDriver releases the camera and
 * clears initialized, so the next openDriver configures the camera again.
 */
package com.zbar.lib.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.dorvetec.ohbike.support.AppUtils;
import com.dorvetec.ohbike.support.ShakeFocusController;
import com.dorvetec.ohbike.support.TrackingHelper;
import com.dorvetec.ohbike.wxapi.WXEntryActivity;

import java.io.IOException;
import java.util.List;

public final class CameraManager implements TorchListener {
    public final CameraConfigManager cameraConfig;
    // 1 = front camera, 2 = back camera
    public int cameraFacing = 2;
    /**
     * True from a successful preview start until a stop. While it is false, startPreview is the
     * only call that can start the preview, and requestPreviewFrame, requestAutoFocus, focusOnce
     * and enableContinuousFocus do nothing.
     */
    public boolean previewing;

    /**
     * Set by takePicture and cleared by the picture callback. While it is true, another picture, a
     * flash change or a camera switch is refused.
     */
    public boolean takingPicture = false;
    private Camera camera;
    private SurfaceHolder surfaceHolder;
    /**
     * Cleared by closeDriver, so configuration from the camera runs once per opened camera, not
     * once per openDriver call.
     */
    private boolean initialized;
    private final PreviewHandler previewHandler;
    private final AutoFocusHandler autoFocusCallback;
    /**
     * True above API level 3. Then each requestPreviewFrame delivers a single frame, and
     * stopPreview has no repeating callback to clear.
     */
    private final boolean useOneShotPreview;
    static final int SDK_INT;
    private boolean flashBusy = false;
    private boolean switchingCamera=false;
    private final ShakeFocusController shakeFocusController;
    private static CameraManager instance;
    private Context mContext;
    static {
        int sdkInt;
        try {
            sdkInt = Build.VERSION.SDK_INT;
        } catch (NumberFormatException nfe) {
            // Just to be safe
            sdkInt = 10000;
        }
        SDK_INT = sdkInt;
    }

    /**
     * Only the first call builds the instance and later contexts are ignored. getInstance returns
     * null until this has run.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new CameraManager(context);
        }
    }

    /**
     * Gets the CameraManager singleton instance.
     *
     * @return A reference to the CameraManager singleton.
     */
    public static CameraManager getInstance() {
        return instance;
    }

    private CameraManager(Context context) {
        this.cameraConfig = new CameraConfigManager(context);
        this.mContext=context;
        useOneShotPreview = SDK_INT > Build.VERSION_CODES.CUPCAKE;
        previewHandler = new PreviewHandler(cameraConfig, useOneShotPreview);
        autoFocusCallback = new AutoFocusHandler();
        shakeFocusController = new ShakeFocusController(context);
    }

    /**
     * Opens a camera only when none is open, but parameters are applied on every call. A second
     * call with a different isScanQR therefore reconfigures the camera that is already open.
     */
    public void openDriver(SurfaceHolder holder, boolean isScanQR) throws IOException {
        if (camera == null) {
            TrackingHelper.logIfDebug("dewfrrgtge","openDriver");
            // Always the back camera here. If there is no back camera, openCamera returns null and
            // the IOException below is thrown.
            camera = openCamera(2);
            if (camera == null) {
                throw new IOException();
            }
            camera.setPreviewDisplay(holder);
            surfaceHolder = holder;

            if (!initialized) {
                initialized = true;
                cameraConfig.initFromCamera(camera);
                CameraLifecycle.onCameraOpened();
                shakeFocusController.startListening(true);
                TrackingHelper.logIfDebug("dwewfrfgegr","initialized");
                shakeFocusController.cameraManager = this;
            }

            TrackingHelper.logIfDebug("dewfefwf",""+camera);
        }
        cameraConfig.applyParameters(camera, isScanQR);
    }

    public Point getCameraResolution() {
        return cameraConfig.getCameraResolution();
    }

    /**
     * Does not stop the preview or shake listening; stopPreview does those. Resetting initialized
     * makes the next openDriver read the configuration again.
     */
    public void closeDriver() {
        if (camera != null) {
            CameraLifecycle.onCameraClosed();
            initialized = false;
            previewing = false;
            camera.release();
            TrackingHelper.logIfDebug("dewfrrgtge","close");
            camera = null;
        }
    }

    public void startPreview() {
        Camera theCamera = camera;
        if (theCamera != null && !previewing) {
            theCamera.startPreview();
            previewing = true;
        }
    }
    /**
     * Stops and restarts even when the preview is already running, and re-enables shake focus,
     * which takePicture turns off. If startPreview throws, previewing stays false.
     */
    public void restartPreview() {
        Camera theCamera = camera;
        if (theCamera != null) {

            try {
                previewing = false;
                theCamera.stopPreview();
                theCamera.startPreview();
                previewing = true;
                shakeFocusController.enabled=true;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void setShakeFocusEnabled(boolean enabled) {
        shakeFocusController.enabled = enabled;
    }

    public void takePicture(Camera.PictureCallback jpegCallback) {

        TrackingHelper.logIfDebug("daefwrfrw","takePicture=="+flashBusy+"=="+takingPicture+"=="+switchingCamera);
        // Refused while a picture is pending, no camera is open, the flash is changing or the
        // camera is switching. A refused call produces no callback.
        if(!takingPicture && camera!=null&&!flashBusy&&!switchingCamera ){
            takingPicture = true;
            // Shake focus is turned off so a shake cannot start autofocus during capture.
            // restartPreview turns it back on.
            shakeFocusController.enabled=false;
            camera.takePicture(null, null, jpegCallback);
        }
    }
    public void stopPreview() {
        try{
            if (camera != null) {
                // In one-shot mode no repeating callback is installed, so only the repeating mode
                // needs clearing.
                if (!useOneShotPreview) {
                    camera.setPreviewCallback(null);
                }
                previewing = false;
                camera.stopPreview();
                // With both handlers cleared, a callback still in flight after the stop reaches no
                // caller. Any exception in this block is swallowed.
                previewHandler.setHandler(null, 0);
                autoFocusCallback.setHandler(null, 0);
                shakeFocusController.stopListening();
            }

        }catch (Exception ex){

        }

    }

    public void requestPreviewFrame(Handler handler, int message) {
        Camera theCamera = camera;
        if (theCamera != null && previewing) {
            previewHandler.setHandler(handler, message);
            // A one-shot callback delivers one frame, so the caller must request again for each
            // frame.
            if (useOneShotPreview) {
                theCamera.setOneShotPreviewCallback(previewHandler);
            } else {
                theCamera.setPreviewCallback(previewHandler);
            }
        }
    }

    public void requestAutoFocus(Handler handler, int message) {
        Camera theCamera = camera;
        if (theCamera != null && previewing) {
            autoFocusCallback.setHandler(handler, message);
            theCamera.autoFocus(autoFocusCallback);
        }
    }
    /**
     * One focus pass, as after a shake. The handler set by requestAutoFocus stays, so a running
     * decode loop still gets its focus message.
     */
    public void focusOnce() {
        Camera theCamera = camera;
        if (theCamera != null && previewing) {
            try {
                // Cancelling first drops any focus pass still running before a new one starts.
                theCamera.cancelAutoFocus();
                theCamera.autoFocus(autoFocusCallback);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }
    public void setFlashMode(String flashMode){

        // Only the back camera is handled; with the front camera selected, nothing happens.
        if (cameraFacing == 2){
            TrackingHelper.logIfDebug("daefwrfrw","changeFlashStatus=="+flashBusy+"=="+takingPicture+"=="+switchingCamera);
            if(camera!=null&&isOpen()&&!flashBusy&&!takingPicture&&!switchingCamera){
                try {
                    // flashBusy is reset on both the success and failure paths, so a failed
                    // setParameters does not block later flash, picture or switch calls.
                    flashBusy=true;
                    Camera.Parameters parameters = camera.getParameters();
                    parameters.setFlashMode(flashMode);
                    camera.setParameters(parameters);
                    flashBusy=false;
                }catch (Exception e){
                    flashBusy=false;
                }

            }
        }
    }

    /**
     * Return the status of Camera
     * @return on/off
     */
    public synchronized boolean isOpen() {
        return camera != null;
    }

    /**
     * Scans every camera id and keeps the last id seen for each facing. With back cameras at ids 0
     * and 2, for example, facing 2 opens id 2. Facing 1 means front and 2 means back; any other
     * value returns null. cameraFacing is set to the requested value before opening, even when
     * null is returned.
     */
    public Camera openCamera(int facing){

        int frontIndex = -1;
        int backIndex = -1;
        int numberOfCameras = Camera.getNumberOfCameras();

        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int cameraId = 0; cameraId < numberOfCameras; ++cameraId) {
            Camera.getCameraInfo(cameraId, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {

                frontIndex = cameraId;
            } else if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {

                backIndex = cameraId;
            }
        }
        cameraFacing=facing;
        if (facing == 1) {
            if (frontIndex != -1) {
                return Camera.open(frontIndex);
            } else {
                return null;
            }
        } else if (facing == 2) {
            if (backIndex != -1) {
                return Camera.open(backIndex);
            } else {
                return null;
            }
        } else {

            return null;
        }
    }
    /**
     * 如果当前是反拍状态，则切换为正拍
     * */
    public void changeToFrontCamera(){
        TrackingHelper.logIfDebug("dewfrrgtge","changeToFrontCamera=="+cameraFacing+"=="+camera);
        if(cameraFacing == 2){
            switchCamera();
        }
    }

    public void switchCamera(){
        try {
            TrackingHelper.logIfDebug("dewfrrgtge","changeCamera=="+flashBusy+"=="+takingPicture+"=="+switchingCamera);
            // Besides the state flags, a switch needs an open camera, a stored surface, and
            // AppUtils.isRepeatClick(600L) to return true.
            if(camera!=null&&surfaceHolder!=null&&!switchingCamera&& AppUtils.isRepeatClick(600L)&&!takingPicture&&!flashBusy){
                TrackingHelper.logIfDebug("ddee",""+switchingCamera);
                switchingCamera=true;
                previewing=false;
                setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.stopPreview();
                camera.release();
                // Opens the opposite facing. If that camera is missing, the back camera is opened
                // again. Example: on the back camera with no front camera, openCamera(1) sets
                // cameraFacing to 1 and returns null, then openCamera(2) sets it back to 2.
                if(cameraFacing==1){
                    camera=openCamera(2);
                }else if(cameraFacing==2){
                    camera=openCamera(1);
                }
                previewing=true;
                if(camera==null){

                    camera=openCamera(2);
                }
                // The new camera gets the stored surface and non-scan parameters before its
                // preview starts.
                camera.setPreviewDisplay(surfaceHolder);
                cameraConfig.applyParameters(camera,false);
                camera.startPreview();
                switchingCamera=false;
            }
        }catch (IOException | RuntimeException e){
            // A camera that fails to open (or none left to fall back to) also resets the flags, and
            // what is left of the camera is closed, so the next openDriver opens one afresh.
            previewing=false;
            switchingCamera=false;
            closeDriver();
            e.printStackTrace();
        }
    }

    public void setPreviewing(boolean previewing){
        this.previewing = previewing;
    }

    @Override
    public void turnOnTorch() {
        // The casts need the context given to init to be a WXEntryActivity; any other context
        // throws ClassCastException. Each flashlight button is set to type 1 after the torch
        // request, even when setFlashMode refused it.
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        ((WXEntryActivity) mContext).flashControls.setFlashLightButtonType(1);
        ((WXEntryActivity) mContext).flashControls.setFlashLightButtonTypeV2(1);
        ((WXEntryActivity) mContext).flashControls.setFlashLightButtonTypeV3(1);
        ((WXEntryActivity) mContext).flashControls.setFlashLightButtonTypeJourney(1);
    }

    @Override
    public void turnOffTorch() {
    }

    public void enableContinuousFocus() {
        Camera camera = this.camera;
        if (camera == null || !this.previewing) {
            return;
        }
        // Switches to continuous picture focus only if the camera lists that mode; otherwise the
        // focus mode is left as it is. Any running autofocus is cancelled first.
        List<String> focusModes = camera.getParameters().getSupportedFocusModes();
        for (String mode : focusModes) {
            if (Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE.equals(mode)) {
                this.camera.cancelAutoFocus();
                Camera.Parameters parameters = this.camera.getParameters();
                parameters.setFocusMode(mode);
                this.camera.setParameters(parameters);
            }
        }
    }
}
