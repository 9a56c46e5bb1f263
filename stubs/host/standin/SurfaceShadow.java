// Stand-in for the display's surfaces (Robolectric's SurfaceView shadow never makes one): a SurfaceView put in a window gets its surface, and its holder's callbacks hear surfaceCreated.
package standin;

import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;

/**
 * As on a phone, the surface comes after the view is attached, on the main looper, and only if the
 * view is still in its window then.
 */
@Implements(SurfaceView.class)
public class SurfaceShadow extends ShadowSurfaceView {
    @RealObject
    private SurfaceView view;

    @Implementation
    @Override
    protected void onAttachedToWindow() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!view.isAttachedToWindow()) return;
            // Only surfaceCreated is sent; a real SurfaceView also sends surfaceChanged after it
            // and surfaceDestroyed on detach.
            for (SurfaceHolder.Callback callback : new ArrayList<>(getFakeSurfaceHolder().getCallbacks())) {
                callback.surfaceCreated(getFakeSurfaceHolder());
            }
        });
    }
}
