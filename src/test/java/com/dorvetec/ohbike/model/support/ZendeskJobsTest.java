/*
 * Exercises the app's Zendesk support path under Robolectric. Start-up initialises Zendesk and
 * Support and sets an identity. A picture the user took is uploaded, and its token is reported to
 * the page. A ticket created through the page bridge then carries that token, along with tags,
 * custom fields and description lines. Each test opens the main activity with Phone.startMain(),
 * drives it through Page requests or bridge calls, and waits with Phone.waitFor for the page call
 * that ends each asynchronous job. Results are read back from Support's recorded uploads and
 * requests, from Page's recorded calls and from the toasts Robolectric saw.
 */
package com.dorvetec.ohbike.model.support;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.widget.Toast;

import com.dorvetec.ohbike.model.Services;
import com.dorvetec.ohbike.support.PhotoHelper;
import com.dorvetec.ohbike.support.SharedPrefsHelper;
import com.dorvetec.ohbike.wxapi.WXEntryActivity;
import com.dorvetec.scoot.R;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Page;
import standin.Phone;
import zendesk.core.AnonymousIdentity;
import zendesk.core.JwtIdentity;
import zendesk.core.Zendesk;
import zendesk.support.Request;
import zendesk.support.Support;

@RunWith(RobolectricTestRunner.class)
public class ZendeskJobsTest {

    /**
     * Absolute path built from a path relative to the working directory, so the tests must run
     * from the module root for the upload to find real bytes.
     */
    private static final String PICTURE = new File("src/main/res/drawable/guide2.png").getAbsolutePath();

    /**
     * All toasts the application has shown, as Robolectric records them; callers take the last
     * entry to read the most recent message.
     */
    private static List<Toast> toasts() {
        return shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
    }

    @Test
    public void startUpIdentifiesTheUserAnonymouslyOrByJwt() {
        Phone.startMain();
        // Both SDKs must be initialised by start-up alone, before any support action is requested.
        assertTrue(Zendesk.isInitialized() && Support.isInitialized());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.zendesk_help_url), Zendesk.getUrl());
        // With the built value of the JWT flag, identification is anonymous; the cast fails if it
        // is not, so the cast is part of the check.
        assertEquals("0", ((AnonymousIdentity) Zendesk.getIdentity()).getName());

        // built with zendesk_is_jwt: the JWT the app keeps
        final Context app = RuntimeEnvironment.getApplication();
        // The value kept under "zendeskJwtIdentity" is what identify must hand to Zendesk once JWT
        // mode is on.
        SharedPrefsHelper.putPreference(app, "zendeskJwtIdentity", "jwt-of-ann");
        // identify reads the flag through the resources of the context it is given, so overriding
        // getResources on a wrapper turns JWT mode on for this one call only; every other string
        // id falls through to the real resources.
        ZendeskHelper.identify(new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return new Resources(app.getAssets(), app.getResources().getDisplayMetrics(), app.getResources().getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        return id == R.string.zendesk_is_jwt ? "true" : super.getString(id);
                    }
                };
            }
        });
        assertEquals("jwt-of-ann", ((JwtIdentity) Zendesk.getIdentity()).getJwt());
    }

    @Test
    public void reportPictureAndTicketReachZendesk() throws JSONException {
        Phone.startMain();
        // Both values are read when the ticket is built: 42 becomes the requester name and the
        // address an "Email:" line in the description.
        Services.user.userId = 42;
        Services.user.userEmailAddressOrPhoneNumber = "ann@example.org";
        // uploadNormalImage sends whatever PhotoHelper.photoPath names; with no path set it does
        // nothing, as the third test shows.
        PhotoHelper.photoPath = PICTURE;
        Page.get().request("uploadNormalImage", "{}");
        // The upload runs asynchronously and setResourceCallback marks its end, so
        // Support.getUploads() is only read after waiting for it, up to 8000 ms.
        assertTrue(Phone.waitFor(() -> !Page.get().callsOf("setResourceCallback").isEmpty(), 8000));
        String token = Support.getUploads().get(0).getToken();
        assertEquals("[setLoadingBarType(1)]", Page.get().callsOf("setLoadingBarType").toString());
        // The callback carries the request name, the local path and the Zendesk upload token, in
        // that order; the page later sends that token back as an attachment name.
        assertEquals("setResourceCallback(uploadNormalImage, " + PICTURE + ", " + token + ")", Page.get().callsOf("setResourceCallback").get(0));
        assertTrue(Support.getUploads().get(0).getFile().length() > 0);

        // images [1,5] come back as the two problem tags asserted below, and region "North Side"
        // comes back as region_north_side, lower-cased with the space turned into an underscore.
        Page.get().bridge().createTicket("{\"type\":\"reportBikeLock\",\"region\":\"North Side\",\"description\":\"stuck\",\"bikeId\":\"B1\",\"deviceId\":\"D7\","
                + "\"images\":[1,5],\"attachmentNames\":[\"" + token + "\"]}");
        // showReportTips is the page call that follows a created ticket.
        assertTrue(Phone.waitFor(() -> !Page.get().callsOf("showReportTips").isEmpty(), 8000));
        Request ticket = Support.getRequests().get(0);
        assertEquals("[" + token + "]", ticket.getAttachments().toString());
        assertEquals("[locked_but_still_charging, chain, region_north_side]", ticket.getTags().toString());
        assertEquals("42", ticket.getRequesterName());
        // Because this is a substring check on the map's text, type, description and bikeId must
        // appear next to each other in this order.
        assertTrue(ticket.getCustomFields().toString().contains(ZendeskFieldIds.typeFieldId + "=reportBikeLock, " + ZendeskFieldIds.descriptionFieldId + "=stuck, " + ZendeskFieldIds.bikeIdFieldId + "=B1"));
        assertTrue(ticket.getDescription().contains("\nEmail:ann@example.org\n"));
        assertTrue(ticket.getCustomFields().toString().contains(ZendeskFieldIds.deviceIdFieldId + "=D7"));
        // The location line uses Phone's fixed coordinates, so the device location is already
        // known when the ticket is built.
        assertTrue(ticket.getDescription().contains("\nLocation:" + Phone.LATITUDE + "," + Phone.LONGITUDE));
    }

    @Test
    public void refusalsReachThePageAndAToast() throws Exception {
        WXEntryActivity main = Phone.startMain();
        // no picture taken yet: nothing happens
        Page.get().request("uploadNormalImage", "{}");
        // Gives any asynchronous work 300 ms to show itself before its absence is asserted.
        Phone.run(300);
        assertTrue(Page.get().callsOf("setLoadingBarType").isEmpty());

        // Zendesk refuses the picture while support is not set up
        File picture = new File(main.getCacheDir(), "taken.png");
        // The copy goes into the activity's cache directory, so the photo path names a readable
        // file the app owns.
        java.nio.file.Files.copy(new File("src/main/res/drawable/guide2.png").toPath(), picture.toPath());
        PhotoHelper.photoPath = picture.getPath();
        // Undoing Support's initialisation makes the upload fail; the failure reaches the page as
        // upLoadFilesFailed and the user as the upload_failed toast.
        Support.reset();
        Page.get().request("uploadNormalImage", "{}");
        assertTrue(Phone.waitFor(() -> Page.get().callsOf("upLoadFilesFailed").size() == 1, 8000));
        assertEquals(main.getString(R.string.upload_failed), shadowOf(toasts().get(toasts().size() - 1)).getTextOfLatestToast());

        // A ticket holding only a type is refused the same way. It is the second upLoadFilesFailed
        // call, but its toast text differs from the upload's.
        Page.get().bridge().createTicket("{\"type\":\"addParkingSpot\"}");
        assertTrue(Phone.waitFor(() -> Page.get().callsOf("upLoadFilesFailed").size() == 2, 8000));
        assertEquals(main.getString(R.string.upload_to_zendesk_failed), shadowOf(toasts().get(toasts().size() - 1)).getTextOfLatestToast());
        assertTrue(Page.get().callsOf("showReportTips").isEmpty());
    }
}
