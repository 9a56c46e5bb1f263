// Stand-in for the back camera's driver (Robolectric's camera shadow streams no frames and takes empty pictures): frames and pictures of what the Camera stand-in holds in front of the lens.
package standin;

import android.hardware.Camera.Parameters;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.PreviewCallback;
import android.hardware.Camera.ShutterCallback;
import android.hardware.Camera.Size;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/**
 * Callbacks come on the main looper, as they do for a camera opened on the main thread: a one-shot
 * preview callback gets one frame while previewing, takePicture stops the preview and hands the
 * JPEG. The camera offers auto and continuous focus and the usual flash modes.
 */
@Implements(android.hardware.Camera.class)
public class CameraShadow extends ShadowCamera {
    @RealObject
    private android.hardware.Camera camera;
    private PreviewCallback oneShot;

    @Implementation
    @Override
    protected Parameters getParameters() {
        Parameters parameters = super.getParameters();
        // These mode lists are fixed and are filled only when the shadow had none, whereas a real
        // camera reports the modes its own hardware supports.
        if (parameters.getSupportedFlashModes() == null) {
            shadowOf(parameters).setSupportedFlashModes(Parameters.FLASH_MODE_OFF, Parameters.FLASH_MODE_ON, Parameters.FLASH_MODE_AUTO, Parameters.FLASH_MODE_TORCH);
            shadowOf(parameters).setSupportedFocusModes(Parameters.FOCUS_MODE_AUTO, Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        return parameters;
    }

    @Implementation
    @Override
    protected void setPreviewDisplay(SurfaceHolder holder) {
        super.setPreviewDisplay(holder);
        Camera.lens = camera;
    }

    @Implementation
    @Override
    protected void setOneShotPreviewCallback(final PreviewCallback callback) {
        super.setOneShotPreviewCallback(callback);
        oneShot = callback;
        post(() -> {
            if (oneShot != callback || callback == null || !isPreviewing() || isReleased()) return;
            oneShot = null;
            super.setOneShotPreviewCallback(null);
            Size size = getParameters().getPreviewSize();
            callback.onPreviewFrame(Camera.frame(size.width, size.height), camera);
        });
    }

    @Implementation
    @Override
    protected void takePicture(final ShutterCallback shutter, PictureCallback raw, final PictureCallback jpeg) {
        // The raw callback is never called here, whereas a real camera calls it, with null data
        // when no raw buffer was added.
        Size size = getParameters().getPictureSize();
        final byte[] picture;
        try {
            picture = Camera.jpeg(size.width, size.height);
        } catch (IOException e) {
            throw new RuntimeException("takePicture failed", e);
        }
        stopPreview();
        post(() -> {
            if (shutter != null) shutter.onShutter();
            if (jpeg != null && !isReleased()) jpeg.onPictureTaken(picture, camera);
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
