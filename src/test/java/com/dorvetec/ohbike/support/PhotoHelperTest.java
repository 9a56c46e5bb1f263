/*
 * Checks that photos reach the backend shrunk and upright, whether taken with the camera or picked
 * from the gallery, and that backing out of the camera selects nothing. Each step triggers the
 * page bridge and lets Camera answer the activity result. The page then requests an upload, and
 * uploadedSize reads the stored image's bounds.
 */
package com.dorvetec.ohbike.support;

import static org.junit.Assert.*;

import android.graphics.BitmapFactory;

import com.dorvetec.ohbike.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Camera;
import standin.Page;
import standin.Phone;

@RunWith(RobolectricTestRunner.class)
public class PhotoHelperTest {

    @Test
    public void takenAndPickedPhotosAreUploadedUprightAndShrunk() throws Exception {
        WXEntryActivity main = Phone.startMain();
        // the camera app's 2000x1500 shot, held upright: sampled to 1000x750, cut to 900 wide, turned
        Page.get().bridge().takePhoto();
        Camera.answerPhoto(main, "take");
        assertEquals(PhotoHelper.photoPath, main.selectedImage);
        // The 900x675 cut is turned a quarter, so width and height swap to 675x900.
        assertEquals("675x900", uploadedSize());
        // the gallery's 1200x1600 photo: sampled to 600x800
        Page.get().bridge().pickPhoto();
        Camera.answerPhoto(main, "pick");
        // A picked photo is selected by its own path, not by the camera's output file photoPath.
        assertNotEquals(PhotoHelper.photoPath, main.selectedImage);
        assertEquals("600x800", uploadedSize());
    }

    @Test
    public void backingOutOfTheCameraSelectsNothing() throws Exception {
        WXEntryActivity main = Phone.startMain();
        // before any photo is taken, uploading the selected one sends nothing
        int stored = Phone.backend().uploads.size();
        Page.get().request("uploadAvatarImage", "{\"t\":\"update\",\"act\":\"avatar\"}");
        // Phone.run(300) gives a request time to reach the backend, so the unchanged count below
        // shows nothing was sent.
        Phone.run(300);
        assertEquals(stored, Phone.backend().uploads.size());
        Page.get().bridge().takePhoto();
        Camera.answerPhoto(main, "cancel");
        // A cancelled capture leaves selectedImage null.
        assertNull(main.selectedImage);
    }

    /**
     * The page uploads the selected photo as a certification image; the size the backend stored.
     */
    private static String uploadedSize() {
        int stored = Phone.backend().uploads.size();
        Page.get().request("uploadCertificationNormalImage", "{\"t\":\"uploadauthenticationimage\"}");
        assertTrue(Phone.waitFor(() -> Phone.backend().uploads.size() > stored, 5000));
        // Index stored picks the new upload only while uploads yields its values in insertion
        // order.
        List<byte[]> uploads = new ArrayList<>(Phone.backend().uploads.values());
        BitmapFactory.Options size = new BitmapFactory.Options();
        // inJustDecodeBounds makes decodeByteArray fill only outWidth and outHeight, without
        // decoding pixels.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(uploads.get(stored), 0, uploads.get(stored).length, size);
        return size.outWidth + "x" + size.outHeight;
    }
}
