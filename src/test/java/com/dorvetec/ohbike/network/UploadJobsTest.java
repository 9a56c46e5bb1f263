/*
 * Covers the image uploads the page starts through the bridge: an avatar that is sent smaller,
 * uploads the backend refuses, and driver-licence pictures that go to fields chosen by identity
 * type. Each test picks a file for main.selectedImage or for a licence key, calls the bridge, and
 * waits for the page call that ends the job. Results are then read from the bytes
 * Phone.backend().uploads stores under each upload name, from its served lines and logs, and from
 * the arguments Page recorded.
 */
package com.dorvetec.ohbike.network;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dorvetec.ohbike.wxapi.WXEntryActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Page;
import standin.Phone;

@RunWith(RobolectricTestRunner.class)
public class UploadJobsTest {

    /**
     * The picture the user picked: a 2000 x 1000 photo.
     */
    private static String picked(WXEntryActivity main) throws IOException {
        File file = new File(main.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /**
     * The arguments of a recorded page call.
     */
    private static String[] args(String call) {
        // For a recorded call "f(a, b)" returns ["a", "b"]; an argument that itself holds ", "
        // would be split further.
        return call.substring(call.indexOf('(') + 1, call.length() - 1).split(", ");
    }

    /**
     * What the backend keeps under one of its upload URLs.
     */
    private static byte[] stored(String url) {
        // Fails unless the URL lies under the backend's uploads path; the last path segment is the
        // key the bytes are stored under, and an unknown key gives null.
        assertTrue(url.startsWith(Phone.backend().base() + "uploads/"));
        return Phone.backend().uploads.get(url.substring(url.lastIndexOf('/') + 1));
    }

    @Test
    public void avatarIsSentSmallerAndItsProgressAndUrlReachThePage() throws IOException {
        WXEntryActivity main = Phone.startMain();
        main.selectedImage = picked(main);
        Page.get().bridge().requestUpdateAvatar("uploadAvatarImage");
        assertTrue(Phone.waitFor(() -> !Page.get().callsOf("userChangeAvatarCompleted").isEmpty(), 8000));
        // The account update must go as one multipart file field named "file".
        assertTrue(Phone.backend().served.contains("POST /en-api.backend.example/v1/account/ t=update files=[file] -> 200"));
        String[] urls = args(Page.get().callsOf("setUploadImageUrl").get(0));
        assertEquals(urls[0], urls[1]);
        assertTrue(urls[0].contains("/update-"));
        // sampled to 1000 x 500, then the long side cut to 900
        byte[] jpeg = stored(urls[0]);
        Bitmap sent = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(900, sent.getWidth());
        assertEquals(450, sent.getHeight());
        // progress of the body that carries it, as "written&total"
        String[] counts = args(Page.get().callsOf("setLoadingBarType").get(0))[0].split("&");
        // The total exceeds the image length because the counted body carries headers and form
        // parts besides the JPEG; written never passes total.
        assertTrue(Long.parseLong(counts[0]) <= Long.parseLong(counts[1]) && Long.parseLong(counts[1]) > jpeg.length);
    }

    @Test
    public void refusedUploadsCallThePageFailureFunction() throws IOException {
        WXEntryActivity main = Phone.startMain();
        main.selectedImage = picked(main);
        int uploads = Phone.backend().uploads.size();
        // the page's signature does not verify: the backend refuses both kinds of upload
        Page.get().bridge().request("uploadDrivingAvatarImage", "{\"t\":\"upload\",\"timestamp\":\"1\",\"sign\":\"0\"}");
        assertTrue(Phone.waitFor(() -> Page.get().callsOf("upLoadFilesFailed").size() == 1, 8000));
        Page.get().bridge().request("uploadCertificationNormalImage", "{\"t\":\"uploadauthenticationimage\",\"timestamp\":\"1\",\"sign\":\"0\"}");
        assertTrue(Phone.waitFor(() -> Page.get().callsOf("upLoadFilesFailed").size() == 2, 8000));
        // Neither refusal may store bytes or report a URL.
        assertEquals(uploads, Phone.backend().uploads.size());
        assertTrue(Page.get().callsOf("setUploadImageUrl").isEmpty());
    }

    /**
     * The files the driver check has stored since the first `from` uploads, by field, as text.
     */
    private static Map<String, String> checked(int from) {
        // The TreeMap sorts fields by name so the text form is stable. Skipping the first from
        // entries only leaves out earlier uploads if the map iterates in insertion order.
        Map<String, String> fields = new TreeMap<>();
        int k = 0;
        // Holds the map's lock while iterating, so the loop does not run alongside any code that
        // locks the same map.
        synchronized (Phone.backend().uploads) {
            for (Map.Entry<String, byte[]> e : Phone.backend().uploads.entrySet()) {
                if (k++ >= from && e.getKey().startsWith("driver_verify-")) {
                    // For example, "driver_verify-3-front_image.jpg" becomes "front_image"; the
                    // value is the file text, which here is the picture's own key.
                    fields.put(e.getKey().replaceAll("driver_verify-\\d+-|\\.jpg", ""), new String(e.getValue(), StandardCharsets.UTF_8));
                }
            }
        }
        return fields;
    }

    @Test
    public void licencePicturesGoAsTheirIdentityTypesNamedFields() throws IOException {
        WXEntryActivity main = Phone.startMain();
        Page.get().bridge().setDrivingLicence("IdentityCard", "Main Street 1", "North Side", "Amsterdam", "5550100", "1012 AB");
        // Each picture's content is its own key, so the stored text shows which key went to which
        // field. After "6", only three pictures (1, 2, 6) are kept, which is too few.
        for (String key : new String[]{"1", "2", "6", "3", "4", "5"}) {
            File picture = File.createTempFile("licence", ".jpg");
            Files.write(picture.toPath(), key.getBytes(StandardCharsets.UTF_8));
            main.selectedImage = picture.getPath();
            Page.get().bridge().keepLicencePicture(key);
            if (key.equals("6")) {
                // fewer than four pictures: the page is told and nothing is sent
                int from = Phone.backend().uploads.size();
                Page.get().bridge().uploadDrivingPicture();
                assertTrue(Phone.waitFor(() -> !Page.get().callsOf("upLoadFilesFailed").isEmpty(), 8000));
                Phone.run(500);
                assertEquals(from, Phone.backend().uploads.size());
            }
        }
        int from = Phone.backend().uploads.size();
        Page.get().bridge().uploadDrivingPicture();
        assertTrue(Phone.waitFor(() -> Page.get().callsOf("getLicenseInfoV3").size() == 1, 8000));
        // With IdentityCard, keys 1, 2, 4, 5 and 6 go to front_image, back_image, identity_image,
        // identity_back_image and live_photo, and key 3 is not sent.
        assertEquals("{back_image=2, front_image=1, identity_back_image=5, identity_image=4, live_photo=6}", checked(from).toString());
        // the form's details go with the pictures
        String logs = Phone.backend().logs.toString();
        // The address details from setDrivingLicence appear in the backend's logs of this upload.
        assertTrue(logs.contains("address=Main Street 1") && logs.contains("city=Amsterdam") && logs.contains("zip_code=1012 AB"));
        Page.get().bridge().setDrivingLicence("Passport", "Main Street 1", "North Side", "Amsterdam", "5550100", "1012 AB");
        from = Phone.backend().uploads.size();
        Page.get().bridge().uploadDrivingPicture();
        assertTrue(Phone.waitFor(() -> Page.get().callsOf("getLicenseInfoV3").size() == 2, 8000));
        // With Passport, key 3 becomes identity_image and keys 4 and 5 are not sent; the other
        // fields are unchanged.
        assertEquals("{back_image=2, front_image=1, identity_image=3, live_photo=6}", checked(from).toString());
    }
}
