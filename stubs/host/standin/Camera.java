// Stand-in for the phone's camera, light sensor, speaker and its camera and gallery apps: what is held in front of the lens (a QR code made with zxing, or a plain scene) becomes preview frames and pictures.
package standin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.ExifInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import static org.robolectric.Shadows.shadowOf;

/**
 * One back camera, mounted as phones have it: the sensor is landscape and turned 90 degrees to the
 * portrait screen. {@link CameraShadow} streams its preview frames and takes its pictures,
 * {@link SurfaceShadow} gives the preview its surface.
 */
public class Camera {
    private static String qr;
    private static final List<MediaPlayer> players = new ArrayList<>();
    // the camera last put on a surface
    static android.hardware.Camera lens;

    /**
     * The phone's hardware at power-on: the back camera, a light sensor and an accelerometer,
     * storage mounted, and a speaker that can play the app's sounds. Nothing held up to the lens.
     */
    public static void install() {
        qr = null;
        lens = null;
        ShadowCamera.clearCameraInfo();
        android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
        info.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
        SensorManager sensors = sensors();
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT));
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Every sound the app prepares lasts 300 ms and is ready at once, whatever file it names,
        // whereas a real MediaPlayer takes the length from the media itself.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        players.clear();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /**
     * Holds a QR code with this text in front of the lens; null holds nothing (the street).
     */
    public static void hold(String text) {
        qr = text;
    }

    /**
     * The camera now on a surface, or null.
     */
    public static android.hardware.Camera lens() {
        return lens;
    }

    /**
     * Whether the speaker is playing one of the app's sounds.
     */
    public static boolean soundPlaying() {
        for (MediaPlayer player : players) {
            if (player.isPlaying()) return true;
        }
        return false;
    }

    /**
     * The light sensor reads this many lux.
     */
    public static void light(float lux) {
        SensorManager sensors = sensors();
        Sensor sensor = sensors.getDefaultSensor(Sensor.TYPE_LIGHT);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor)
                .setValues(new float[]{lux}).setTimestamp(System.nanoTime()).build());
    }

    /**
     * The user answers the app's last request to the camera or gallery app: "take" shoots a photo
     * with the camera app, which writes a 2000x1500 JPEG to the URI the app gave, marked (EXIF) as
     * turned 90 degrees because the phone was held upright; "pick" chooses a 1200x1600 photo from
     * the gallery, handed over as a content URI; anything else backs out.
     */
    public static void answerPhoto(Activity activity, String how) throws IOException {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        if (request == null) return;
        Intent data = null;
        if (how.equals("take") && MediaStore.ACTION_IMAGE_CAPTURE.equals(request.intent.getAction())) {
            File shot = File.createTempFile("shot", ".jpg");
            Files.write(shot.toPath(), jpeg(2000, 1500));
            ExifInterface exif = new ExifInterface(shot.getPath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
            exif.saveAttributes();
            try (OutputStream out = activity.getContentResolver().openOutputStream(request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
                out.write(Files.readAllBytes(shot.toPath()));
            }
            shot.delete();
            data = new Intent();
        } else if (how.equals("pick") && Intent.ACTION_PICK.equals(request.intent.getAction())) {
            Uri photo = Uri.parse("content://media/external/images/media/" + System.nanoTime());
            byte[] bytes = jpeg(1200, 1600);
            shadowOf(activity.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(bytes));
            data = new Intent().setData(photo);
        }
        shadowOf(activity).receiveResult(request.intent, data != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
    }

    /**
     * A preview frame of what the lens sees, NV21 at width x height (the sensor's orientation).
     */
    static byte[] frame(int width, int height) {
        int[] lum = scene(width, height);
        byte[] nv21 = new byte[width * height * 3 / 2];
        for (int i = 0; i < nv21.length; i++) {
            // Only the luminance plane carries the scene and every chroma byte is 128, so each
            // frame is grey, where a real camera delivers colour.
            nv21[i] = (byte) (i < lum.length ? lum[i] : 128);
        }
        return nv21;
    }

    /**
     * A picture of what the lens sees, as the camera encodes it: JPEG at width x height.
     */
    static byte[] jpeg(int width, int height) throws IOException {
        int[] lum = scene(width, height);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < lum.length; i++) {
            // Multiplying by 0x010101 copies the luminance into red, green and blue alike, so
            // pictures come out grey as well.
            image.setRGB(i % width, i / width, lum[i] * 0x010101);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    /**
     * Luminance of the scene: paving stones lit from above, and the QR code (if held) in the
     * middle, its side two fifths of the picture's short side.
     */
    private static int[] scene(int width, int height) {
        // The scene depends only on the size asked for and the code held: it never changes between
        // frames and ignores the lux sent by light(), unlike a real lens.
        int[] lum = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                lum[y * width + x] = 150 - 60 * y / height + ((x * 8 / width + y * 6 / height) % 2) * 25;
            }
        }
        if (qr != null) {
            int side = Math.min(width, height) * 2 / 5;
            BitMatrix code;
            try {
                code = new QRCodeWriter().encode(qr, BarcodeFormat.QR_CODE, side, side, Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            } catch (WriterException e) {
                throw new IllegalArgumentException(e);
            }
            int left = (width - code.getWidth()) / 2;
            int top = (height - code.getHeight()) / 2;
            for (int y = 0; y < code.getHeight(); y++) {
                for (int x = 0; x < code.getWidth(); x++) {
                    lum[(top + y) * width + left + x] = code.get(x, y) ? 25 : 230;
                }
            }
        }
        return lum;
    }

    private static SensorManager sensors() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }
}
