/*
 * Runs a request, decode, request loop between the main thread and its own decode thread. This
 * handler takes focus messages and decode results; frames arrive on decodeThreadHandler, are
 * decoded there, and the outcome is posted back as DECODE_SUCCEEDED or DECODE_FAILED. The state
 * field controls every new request: only STATE_PREVIEW asks for frames or focus, STATE_SUCCESS
 * stops after a hit, and STATE_DONE follows stopDecoding. The owner must call stopDecoding to end
 * the thread.
 */
package com.zbar.lib.decode;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.dorvetec.ohbike.GUI.ScanQRCodeView;
import com.dorvetec.ohbike.support.TrackingHelper;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.zbar.lib.camera.CameraManager;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * The scan loop of a ScanQRCodeView, on the main thread. It starts the preview (the view only
 * opens the driver), then asks CameraManager for one frame at a time and decodes it on its own
 * thread: the landscape frame is turned 90 degrees to the portrait screen, cut to the view's crop
 * and read as a QR code. A code goes to notifyScanResult and ends the loop; a miss asks for the
 * next frame. Focus passes are asked for at the pace AutoFocusHandler sets.
 */
public final class DecodeHandler extends Handler {
    /**
     * Message codes. AUTO_FOCUS and both results go to this main-thread handler; DECODE goes to
     * decodeThreadHandler.
     */
    private static final int AUTO_FOCUS = 1;
    private static final int DECODE = 2;
    private static final int DECODE_SUCCEEDED = 3;
    private static final int DECODE_FAILED = 4;

    /**
     * STATE_SUCCESS is also the starting state, so that restartPreviewAndDecode can move it to
     * STATE_PREVIEW.
     */
    private static final int STATE_PREVIEW = 0;
    private static final int STATE_SUCCESS = 1;
    private static final int STATE_DONE = 2;

    private final ScanQRCodeView scanView;
    private final HandlerThread decodeThread;
    /**
     * Receives the frames CameraManager delivers, so decoding never runs on the main thread.
     */
    private final Handler decodeThreadHandler;
    // Used on the decode thread only.
    private final MultiFormatReader reader;
    private int state;

    public DecodeHandler(ScanQRCodeView scanView) {
        // The main looper makes handleMessage, and so notifyScanResult, run on the main thread
        // whichever thread posts the result.
        super(Looper.getMainLooper());
        this.scanView = scanView;
        reader = new MultiFormatReader();
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Only QR codes are tried, and byte content is read as UTF-8.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);

        decodeThread = new HandlerThread("DecodeThread");
        decodeThread.start();
        decodeThreadHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == DECODE) {
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                }
            }
        };

        state = STATE_SUCCESS;
        // The preview must be running before the first frame is asked for.
        CameraManager.getInstance().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case AUTO_FOCUS:
                // The next pass is asked for only while still scanning.
                if (state == STATE_PREVIEW) {
                    CameraManager.getInstance().requestAutoFocus(this, AUTO_FOCUS);
                }
                break;
            case DECODE_SUCCEEDED:
                // Leaving STATE_PREVIEW ends the loop: later DECODE_FAILED and AUTO_FOCUS messages
                // ask for nothing more.
                state = STATE_SUCCESS;
                TrackingHelper.logIfDebug("dwfrefrg", "decode==" + message.obj);
                scanView.notifyScanResult((String) message.obj);
                break;
            case DECODE_FAILED:
                // A miss asks for the next frame unless a hit or stopDecoding came first.
                if (state == STATE_PREVIEW) {
                    CameraManager.getInstance().requestPreviewFrame(decodeThreadHandler, DECODE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Ends the loop for good: the preview stops (which also detaches the frame and focus
     * handlers), the decode thread ends and results still queued are dropped.
     */
    public void stopDecoding() {
        // Set first, so a DECODE_FAILED or AUTO_FOCUS handled after this asks for no frame and no
        // focus.
        state = STATE_DONE;
        CameraManager.getInstance().stopPreview();
        // Frames still queued for the decode thread are dropped when its looper quits; join waits
        // at most half a second for a decode that is already running.
        decodeThread.quit();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // continue
        }
        // Results already posted are removed, so they are not handled after the stop.
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
        removeMessages(AUTO_FOCUS);
    }

    /**
     * Called only from the constructor, so one DecodeHandler scans until its first hit. The
     * STATE_SUCCESS check keeps the start from running twice.
     */
    private void restartPreviewAndDecode() {
        if (state == STATE_SUCCESS) {
            state = STATE_PREVIEW;
            CameraManager.getInstance().requestPreviewFrame(decodeThreadHandler, DECODE);
            CameraManager.getInstance().requestAutoFocus(this, AUTO_FOCUS);
        }
    }

    /**
     * On the decode thread. width x height is the landscape frame; only its luminance plane (the
     * first width * height bytes of NV21) is used.
     */
    private void decode(byte[] data, int width, int height) {
        String text = null;
        // A null or short buffer skips decoding and reports a miss, which asks for the next frame.
        if (data != null && width > 0 && height > 0 && data.length >= width * height) {
            // Turned clockwise: the frame becomes height wide and width high, as the screen the
            // crop was measured on.
            byte[] rotated = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Source pixel (x, y) lands at row x, column height - 1 - y. For a 4x2 frame,
                    // pixel (0, 0) goes to index 1, the top right of the 2-wide result, so the
                    // turn is clockwise.
                    rotated[x * height + height - y - 1] = data[x + y * width];
                }
            }
            try {
                // Width and height are swapped to match rotated; the crop's left, top, width and
                // height come from the view in portrait pixels.
                PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, height, width,
                        scanView.getViewX(), scanView.getViewY(), scanView.getCropWidth(), scanView.getCropHeight(), false);
                text = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText();
            } catch (ReaderException e) {
                // no code in this frame
            } catch (IllegalArgumentException e) {
                // the crop does not fit this frame
                TrackingHelper.logIfDebug("dwfrefrg", "crop==" + e.getMessage());
            } finally {
                // decodeWithState keeps state between calls, so the reader is reset after every
                // frame, whether it hit or missed.
                reader.reset();
            }
        }
        // Posted to this main-thread handler; a null text means a miss.
        obtainMessage(text != null ? DECODE_SUCCEEDED : DECODE_FAILED, text).sendToTarget();
    }
}
