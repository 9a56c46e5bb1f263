/*
 * Shows a camera preview for code scanning inside a host FrameLayout and works out which part of
 * the camera image to decode. attachPreview inserts the SurfaceView; surfaceCreated either asks
 * for the camera permission or opens the camera, computing a centred square crop in camera pixels
 * and creating the DecodeHandler that getHandler exposes. A result comes back through
 * notifyScanResult, which beeps and passes the text to callback. onResume re-attaches and prepares
 * the beep, and onPause detaches and releases the camera; the host must call both, as this view
 * observes no lifecycle of its own.
 */
package com.dorvetec.ohbike.GUI;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Vibrator;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dorvetec.ohbike.support.LocaleUtils;
import com.dorvetec.ohbike.support.PermissionHelper;
import com.dorvetec.scoot.R;
import com.zbar.lib.camera.CameraManager;
import com.zbar.lib.decode.DecodeHandler;

import java.io.IOException;

public final class ScanQRCodeView extends ViewGroup implements SurfaceHolder.Callback {

    public ScanResultCallback callback;
    private Context mContext;
    private FrameLayout container;
    private int containerIndex;
    private SurfaceView surfaceView;

    /**
     * Set only once the camera permission was found granted in surfaceCreated, and never cleared,
     * so onResume re-attaches only after that.
     */
    private Boolean surfaceReady = false;
    private Boolean previewAdded = false;
    private boolean cameraReady;
    private DecodeHandler decodeHandler;
    private boolean vibrate;
    /**
     * Crop rectangle in camera-resolution pixels, filled by openCamera: x and y are its offsets,
     * cropWidth and cropHeight its size.
     */
    private int x = 0;
    private int y = 0;
    private int cropWidth = 0;
    private int cropHeight = 0;
    private MediaPlayer beepPlayer;
    private boolean playBeep;
    /**
     * Only stored here and read back through its accessors.
     */
    private boolean needCapture = false;

    private final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Rewinding after each play lets the next start replay the beep from the beginning.
            mediaPlayer.seekTo(0);
        }
    };

    public ScanQRCodeView(Context context, FrameLayout frame, int index) {
        super(context);

        this.mContext = context;
        this.container = frame;
        this.containerIndex = index;

        // 初始化 CameraManager
        CameraManager.init(mContext);
        cameraReady = false;
        decodeHandler = null;

        surfaceView = new SurfaceView(context);
        surfaceView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public int getViewX() {
        return x;
    }

    public void setViewX(int x) {
        this.x = x;
    }

    public int getViewY() {
        return y;
    }

    public void setViewY(int y) {
        this.y = y;
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public void setCropWidth(int cropWidth) {
        this.cropWidth = cropWidth;
    }

    public int getCropHeight() {
        return cropHeight;
    }

    public void setCropHeight(int cropHeight) {
        this.cropHeight = cropHeight;
    }

    public void onDestroy() {

    }

    public void setNeedCapture(boolean needCapture) {
        this.needCapture = needCapture;
    }

    public boolean isNeedCapture() {
        return needCapture;
    }

    public void attachPreview() {
        if (!previewAdded) {
            // Sizes the surface to the container's current pixel size, so the container must
            // already be laid out.
            surfaceView.setLayoutParams(new FrameLayout.LayoutParams(container.getWidth(), container.getHeight()));
            surfaceView.getHolder().addCallback(this);
            container.addView(surfaceView, containerIndex);
            surfaceView.setVisibility(View.VISIBLE);
            previewAdded = true;
        }
    }

    public void detachPreview() {
        if (previewAdded == true) {
            container.removeView(surfaceView);
            releaseCamera();
            previewAdded = false;
        }
    }

    public void onResume() {
        if (this.surfaceReady == true && !this.previewAdded) {
            this.attachPreview();
        }
        playBeep = true;
        // The beep plays only in normal ringer mode; silent and vibrate modes turn it off for this
        // resume.
        AudioManager audioService = (AudioManager) ((Activity) mContext).getSystemService(Context.AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeep();
    }

    public void onPause() {
        this.detachPreview();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Without the permission nothing opens now and surfaceReady stays false; the request
            // uses code 1005.
            ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.CAMERA}, 1005);
            //初始化照相机需要权限
        } else {
            surfaceReady = true;
            openCameraFromSurface();
        }
    }

    private void openCameraFromSurface() {
        openCamera(surfaceView.getHolder());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        cameraReady = false;
    }

    public void notifyScanResult(String result) {
        playBeepAndVibrate();
        if (callback != null) {
            // The callback is optional; with none set, the result still beeps and is then dropped.
            callback.OnScanResultCallbak(result);
        }
    }

    private void releaseCamera() {
        if (decodeHandler != null) {
            // Decoding stops before the driver closes, and the handler is cleared so getHandler
            // returns null while no camera is open.
            decodeHandler.stopDecoding();
            decodeHandler = null;
        }
        CameraManager.getInstance().closeDriver();
        this.surfaceView.getHolder().removeCallback(this);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

    }

    private void openCamera(SurfaceHolder surfaceHolder) {
        int cameraWidth;
        int cameraHeight;
        int screenWidth;
        int screenHeight;
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // An already open camera is left as it is, so the crop and handler are not worked out
        // again.
        if (CameraManager.getInstance().isOpen()) {
            return;
        }
        try {
            CameraManager.getInstance().openDriver(surfaceHolder, true);
            // 获得cameraResolution赋值
            Point cameraResolution = CameraManager.getInstance().getCameraResolution();

            cameraHeight = cameraResolution.y;
            cameraWidth = cameraResolution.x;
            WindowManager wManager = ((Activity) mContext).getWindowManager();
            Display display = wManager.getDefaultDisplay();
            screenWidth = display.getWidth();
            screenHeight = display.getHeight();
            // 计算出截取范围
            int frameSize = (int) (screenWidth * 0.5);
            int cropX = (int) ((((double) screenWidth - frameSize) / 2) * cameraHeight / (screenWidth));
            int cropY = (int) ((((double) screenHeight - frameSize) / 2) * cameraWidth / (screenHeight));
            int croppedWidth = (int) ((double) (cameraHeight * frameSize) / (screenWidth));
            int croppedHeight = (int) ((double) (frameSize * cameraWidth) / (screenHeight));
            try {
                setViewX(cropX);
                setViewY(cropY);
                setCropWidth(croppedWidth);
                setCropHeight(croppedHeight);
                // The handler is made once and kept across reopenings until releaseCamera clears
                // it.
                if (decodeHandler == null) {
                    decodeHandler = new DecodeHandler(this);
                }
            } catch (Exception ee) {
                // A failure here shows the same camera settings dialog as a failure to open the
                // driver.
                LocaleUtils.applyLocale(mContext);
                PermissionHelper.showSettingsDialog(mContext, mContext.getString(R.string.android_camera_permissions), mContext.getString(R.string.cancel), mContext.getString(R.string.settings), true);
            }
        } catch (Exception ee) {
            LocaleUtils.applyLocale(mContext);
            PermissionHelper.showSettingsDialog(mContext, mContext.getString(R.string.android_camera_permissions), mContext.getString(R.string.cancel), mContext.getString(R.string.settings), true);
        }
    }

    @Override
    public Handler getHandler() {
        // Overrides View.getHandler, so anyone asking this view for its handler gets the
        // DecodeHandler, or null before the camera has opened or after release.
        return decodeHandler;
    }

    public void setStatusText(String text) {
        if (CameraManager.getInstance() != null) {
            // The text is passed on as a flash mode value.
            CameraManager.getInstance().setFlashMode(text);
        }
    }

    private void initBeep() {

        // The player is built once and kept; a later resume with the beep off leaves an existing
        // player in place.
        if (playBeep && beepPlayer == null) {
            ((Activity) mContext).setVolumeControlStream(AudioManager.STREAM_MUSIC);
            beepPlayer = new MediaPlayer();
            beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            beepPlayer.setOnCompletionListener(completionListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                // A raw resource is read through its descriptor with a start offset and length,
                // because it lies inside the app package file rather than in a file of its own.
                beepPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                beepPlayer.setVolume(0.5f, 0.5f);
                beepPlayer.prepare();
            } catch (IOException e) {
                // On failure the player is released and cleared, so playBeepAndVibrate skips the
                // sound.
                beepPlayer.release();
                beepPlayer = null;
            }
        }
    }

    private void playBeepAndVibrate() {
        if (playBeep && beepPlayer != null) {
            beepPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) ((Activity) mContext).getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(200L);
        }
    }
}
