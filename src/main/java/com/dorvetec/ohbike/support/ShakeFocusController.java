/*
 * Watches the light sensor and, when asked, the accelerometer, in order to drive the scanner
 * camera. Low light while the camera previews turns on the torch, unless the static paused flag is
 * set. Each accelerometer event goes to BackgroundExecutor, where handleShake tracks whether the
 * phone moved and then requests a single focus once it has been still for over 500 ms.
 * startListening registers only while sensorManager is null, so stopListening must come first to
 * register again with a different shake setting.
 */
package com.dorvetec.ohbike.support;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.zbar.lib.camera.CameraManager;

import java.util.Calendar;

public class ShakeFocusController {

    private SensorManager sensorManager;

    private long lastShakeTime = 0;
    private int lastX;
    private int lastY;
    private int lastZ;
    Calendar calendar;
    private Context mContext;
    /**
     * Set by the owner after construction. While it is null, no torch or focus action happens.
     */
    public   CameraManager cameraManager;
    /**
     * While true, a pending focus after shaking is never triggered.
     */
    boolean focusLocked = false;

    boolean waitingFocus = false;

    boolean shakeRegistered = false;

    public static boolean paused;

    public ShakeFocusController(Context context) {
        this.mContext = context;
    }

    /**
     * Calls made while already listening are ignored, including ones that pass a different
     * shakeEnabled.
     */
    public void startListening(boolean shakeEnabled) {
        if (sensorManager == null) {
            sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);

            Sensor sensorLight = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
            if (sensorLight != null) {
                TrackingHelper.logIfDebug("dwewfrfgegr", "typeLightSensor");
                sensorManager.registerListener(sensorListener, sensorLight, SensorManager.SENSOR_DELAY_NORMAL);
            }
            if (shakeEnabled) {
                Sensor sensorAcc = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                sensorManager.registerListener(sensorListener, sensorAcc, SensorManager.SENSOR_DELAY_NORMAL);
                resetShakeState();
                shakeRegistered = true;
            }
        }
    }


    public void stopListening() {
        if (sensorManager != null) {
            TrackingHelper.logIfDebug("dwewfrfgegr", "unRegister");
            sensorManager.unregisterListener(sensorListener);
            // Cleared so that the next startListening registers the sensors again.
            sensorManager = null;
        }
    }

    private static final int SHAKE_STAGE_NONE = 0;
    private static final int SHAKE_STAGE_START = 1;
    private static final int SHAKE_STAGE_SHAKING = 2;
    /**
     * NONE means no reading has been seen yet, START means the last reading was still, and SHAKING
     * means the last reading moved.
     */
    private int shakeStage = SHAKE_STAGE_NONE;

    /**
     * Compared against the length of the change between two readings, after each axis has been
     * truncated to an int.
     */
    private static final double ACCELERATION_THRESHOLD = 1.4;
    private static final long SHAKE_FOCUS_DELAY = 500L;
    private static final float LIGHT_THRESHOLD = 12f;
    private int initialState = 1;
    public boolean enabled = true;

    /**
     * Accelerometer work runs on the background pool, one task per event, and is skipped while
     * enabled is false. Light handling runs right here.
     */
    private SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(final SensorEvent event) {
            if (event.sensor == null)
                return;
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                BackgroundExecutor.runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        if (enabled) handleShake(event);
                    }
                });
            } else if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
                // Low light while the camera is previewing
                if (!paused && event.values[0] <= LIGHT_THRESHOLD) {
                    if (cameraManager != null) if (cameraManager.previewing) {
                        cameraManager.turnOnTorch();
                    }
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    // Requests a camera focus once the device has been still for a while after moving
    private void handleShake(SensorEvent event) {
        // Truncation means changes of less than 1 on an axis often vanish.
        int x = (int) event.values[0];
        int y = (int) event.values[1];
        int z = (int) event.values[2];

        calendar = Calendar.getInstance();
        long now = calendar.getTimeInMillis();
        // The first reading only records the position and time, because there is no earlier one to
        // compare with.
        if (shakeStage != SHAKE_STAGE_NONE) {
            int deltaX = Math.abs(lastX - x);
            int deltaY = Math.abs(lastY - y);
            int deltaZ = Math.abs(lastZ - z);

            if (Math.sqrt(deltaX*deltaX + deltaY*deltaY + deltaZ*deltaZ) > ACCELERATION_THRESHOLD) {
                shakeStage = SHAKE_STAGE_SHAKING;
            } else {
                // The first still reading after movement starts the 500 ms wait.
                if (shakeStage == SHAKE_STAGE_SHAKING) {
                    lastShakeTime = now;
                    waitingFocus = true;
                }

                // The check happens only when a still reading arrives. If movement stops at 1000
                // ms and still readings come at 1200 and 1600, the focus fires at 1600.
                if (waitingFocus && now - lastShakeTime > SHAKE_FOCUS_DELAY && !focusLocked) {
                    waitingFocus = false;
                    if (cameraManager != null) {
                        cameraManager.focusOnce();
                        TrackingHelper.logIfDebug("dwefewf","onCameraFocus");
                    }
                }
                shakeStage = SHAKE_STAGE_START;
            }


        } else {
            lastShakeTime = now;
            shakeStage = SHAKE_STAGE_START;
        }

        lastX = x;
        lastY = y;
        lastZ = z;
    }



    /**
     * Sets the stage back to NONE, so the first accelerometer reading after registering sets the
     * baseline.
     */
    private void resetShakeState() {
        shakeStage = SHAKE_STAGE_NONE;
        waitingFocus = false;
        lastX = 0;
        lastY = 0;
        lastZ = 0;
    }

}
