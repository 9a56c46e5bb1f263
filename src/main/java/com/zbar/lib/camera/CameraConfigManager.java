/*
 * Chooses the camera preview size from the screen size and the sizes the camera supports, then
 * applies it with auto focus, flash off and a 90-degree display turn. Both initFromCamera and
 * applyParameters fill screenResolution from the display metrics before findBestPreviewSize reads
 * it. getCameraResolution returns null until one of them has run. cameraResolution is the width
 * and height that PreviewHandler attaches to each frame, so it is read back from the camera when
 * setting the parameters fails.
 */
package com.zbar.lib.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;

import com.dorvetec.ohbike.support.TrackingHelper;

import java.util.List;

/**
 * Picks the preview size and applies the camera parameters. cameraResolution is the preview size
 * in the sensor's landscape orientation (x = width, y = height), which is what the frames have.
 */
public final class CameraConfigManager {
    // A preview size counts as matching the screen when the long/short ratios differ by less.
    private static final double MAX_ASPECT_DISTORTION = 0.15;
    /**
     * Used only to read the display metrics.
     */
    private final Context mContext;
    /**
     * Display pixels as the metrics report them, width then height. Orientation does not matter,
     * because findBestPreviewSize compares long sides with long sides. Null until initFromCamera
     * or applyParameters runs.
     */
    private Point screenResolution;
    /**
     * Null until a size has been picked, and never null after that, because findBestPreviewSize
     * always returns a point.
     */
    private Point cameraResolution;

    public CameraConfigManager(Context context) {
        this.mContext = context;
    }

    /**
     * Reads the screen size and picks the preview size from what this camera supports.
     */
    public void initFromCamera(Camera camera) {
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        screenResolution = new Point(metrics.widthPixels, metrics.heightPixels);
        // Must come after the line above, because findBestPreviewSize reads screenResolution.
        cameraResolution = findBestPreviewSize(camera.getParameters());
        TrackingHelper.logIfDebug("dewfrrgtge", "screen==" + screenResolution + "==camera==" + cameraResolution);
    }

    /**
     * Preview size, focus and flash defaults, and portrait display. Scanning (isScanQR) and photo
     * mode both start with auto focus: the scanner asks for focus passes itself, and the photo
     * preview switches to continuous focus afterwards. The size is picked again for this camera,
     * because after a switch it may be another one.
     */
    public void applyParameters(Camera camera, boolean isScanQR) {
        Camera.Parameters parameters = camera.getParameters();
        // applyParameters may run without initFromCamera, and findBestPreviewSize needs the screen
        // size.
        if (screenResolution == null) {
            DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
            screenResolution = new Point(metrics.widthPixels, metrics.heightPixels);
        }
        cameraResolution = findBestPreviewSize(parameters);
        // This only changes the local copy; nothing reaches the camera until setParameters below.
        parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
        // A mode is set only when the camera lists it as supported; otherwise the camera keeps its
        // current mode. A camera without flash gives a null list and is left alone.
        setSupportedMode(parameters.getSupportedFocusModes(), Camera.Parameters.FOCUS_MODE_AUTO, parameters, true);
        setSupportedMode(parameters.getSupportedFlashModes(), Camera.Parameters.FLASH_MODE_OFF, parameters, false);
        // Turns only what is shown on screen. The frames stay landscape, which is why
        // DecodeHandler turns them itself.
        camera.setDisplayOrientation(90);
        try {
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            // The camera refused the set; the resolution is read back so it matches the frames.
            e.printStackTrace();
            Camera.Size size = camera.getParameters().getPreviewSize();
            // If the read-back also has no size, the size picked above is kept.
            if (size != null) {
                cameraResolution = new Point(size.width, size.height);
            }
        }
        TrackingHelper.logIfDebug("dewfrrgtge", "applyParameters==" + isScanQR + "==" + cameraResolution);
    }

    public Point getCameraResolution() {
        return cameraResolution;
    }

    /**
     * Sets mode as the focus mode when focus is true and as the flash mode otherwise, and only
     * when the supported list contains it.
     */
    private static void setSupportedMode(List<String> supported, String mode, Camera.Parameters parameters, boolean focus) {
        if (supported != null && supported.contains(mode)) {
            if (focus) {
                parameters.setFocusMode(mode);
            } else {
                parameters.setFlashMode(mode);
            }
        }
    }

    /**
     * Among the supported sizes no larger than the screen, the largest whose shape matches the
     * screen; failing that the largest no larger than the screen; failing that the current size.
     * The screen is portrait and the sensor landscape, so long sides are compared with long sides.
     */
    private Point findBestPreviewSize(Camera.Parameters parameters) {
        // The current size is the fallback when no supported size fits the screen; 640x480 is used
        // when the camera reports no current size.
        Camera.Size current = parameters.getPreviewSize();
        Point best = current != null ? new Point(current.width, current.height) : new Point(640, 480);
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes == null || sizes.isEmpty()) {
            return best;
        }
        // For a 1080x1920 screen: long side 1920, short side 1080, ratio about 1.778, area
        // 2,073,600.
        int screenLong = Math.max(screenResolution.x, screenResolution.y);
        int screenShort = Math.min(screenResolution.x, screenResolution.y);
        double screenRatio = (double) screenLong / screenShort;
        long screenArea = (long) screenLong * screenShort;
        Camera.Size bestMatching = null;
        Camera.Size bestAny = null;
        for (Camera.Size size : sizes) {
            long area = (long) size.width * size.height;
            // Sizes with more pixels than the screen are never chosen. A 1920x1080 size has
            // exactly the screen's area and stays in.
            if (area > screenArea) {
                continue;
            }
            double ratio = (double) Math.max(size.width, size.height) / Math.min(size.width, size.height);
            // Against that screen, 1920x1080 has ratio 1.778 and matches, while 1280x960 has ratio
            // 1.333, off by 0.444, so it can only become bestAny. When two sizes have the same
            // area, the first one listed wins, because the comparison is strict.
            if (Math.abs(ratio - screenRatio) < MAX_ASPECT_DISTORTION
                    && (bestMatching == null || area > (long) bestMatching.width * bestMatching.height)) {
                bestMatching = size;
            }
            if (bestAny == null || area > (long) bestAny.width * bestAny.height) {
                bestAny = size;
            }
        }
        // A matching shape beats a larger size: 1280x720 (matching) wins over 1440x1080 (not
        // matching), though both fit the screen.
        Camera.Size chosen = bestMatching != null ? bestMatching : bestAny;
        // Null only when every supported size is larger than the screen; the current size is then
        // kept.
        if (chosen != null) {
            best = new Point(chosen.width, chosen.height);
        }
        return best;
    }
}
