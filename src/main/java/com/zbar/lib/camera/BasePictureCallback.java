/*
 * Joins the camera JPEG callback with capture events and bitmap freeing.
 */
package com.zbar.lib.camera;

import android.hardware.Camera;

public abstract class BasePictureCallback implements Camera.PictureCallback,CaptureCallback {
    public abstract  void recycleBitmap();
}
