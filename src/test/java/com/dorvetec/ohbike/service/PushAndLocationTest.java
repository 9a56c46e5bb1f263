/*
 * Covers the two background services. Firebase push messages become notifications and page calls,
 * and a Zendesk reply id opens the ticket dialog. The device token is registered with Zendesk. The
 * location service runs in the foreground and copies the last known location into the map
 * controller every ten seconds until it is destroyed. Time advances through Phone.run and by
 * idling the main looper, so the timing checks are exact.
 */
package com.dorvetec.ohbike.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.dorvetec.ohbike.activity.SplashActivity;
import com.dorvetec.ohbike.wxapi.WXEntryActivity;
import com.dorvetec.scoot.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import standin.Page;
import standin.Phone;
import zendesk.core.Zendesk;

@RunWith(RobolectricTestRunner.class)
public class PushAndLocationTest {

    private static List<Notification> notifications(Context context) {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * Counts every ticket dialog shown during the test, not just the latest, so a push that opens
     * no dialog leaves the count unchanged.
     */
    private static long ticketDialogs() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.dialao_to_ticket_title) != null).count();
    }

    /**
     * Arguments alternate key and value, so an odd count throws. join waits until delivery is
     * handled, and the 100 ms run lets the main-thread work it posted finish.
     */
    private static void push(FirebaseMessageService service, String... data) throws InterruptedException {
        RemoteMessage.Builder message = new RemoteMessage.Builder();
        for (int k = 0; k < data.length; k += 2) message.addData(data[k], data[k + 1]);
        service.deliver(message.build()).join();
        Phone.run(100);
    }

    @Test
    public void theDeviceTokenIsRegisteredWithZendesk() {
        Phone.startMain();
        // Creating the service is enough for the current token to reach Zendesk's push ids.
        Robolectric.buildService(FirebaseMessageService.class).create();
        assertTrue(Phone.waitFor(() -> !Zendesk.getPushIds().isEmpty(), 5000));
        assertEquals(FirebaseMessagingService.getToken(), Zendesk.getPushIds().get(0));
    }

    @Test
    public void pushIsNotifiedAndReachesThePageAndAZendeskReplyOpensTheTicketDialog() throws InterruptedException {
        WXEntryActivity main = Phone.startMain();
        FirebaseMessageService service = Robolectric.buildService(FirebaseMessageService.class).create().get();
        // The body becomes "msg" and the type is kept as text in the JSON the page receives.
        push(service, "body", "Your ride has ended", "type", "3");
        assertEquals("[onPushCustomSuccess({\"msg\":\"Your ride has ended\",\"type\":\"3\"})]", Page.get().callsOf("onPushCustomSuccess").toString());
        Notification shown = notifications(main).get(0);
        // The notification channel is named after the app and has high importance.
        assertEquals(main.getString(R.string.app_name), shown.getChannelId());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, ((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel(shown.getChannelId()).getImportance());
        assertEquals("Your ride has ended", shadowOf(shown).getContentText());
        // Tapping the notification opens SplashActivity and passes the same JSON in the "custom"
        // extra.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("{\"msg\":\"Your ride has ended\",\"type\":\"3\"}", opens.getStringExtra("custom"));
        assertEquals(0, ticketDialogs());

        // a type that is not a number is 0; a Zendesk reply id opens the ticket dialog
        push(service, "body", "An agent replied", "type", "reply", "zendesk_sdk_request_id", "17");
        assertEquals("onPushCustomSuccess({\"msg\":\"An agent replied\",\"type\":\"0\"})", Page.get().callsOf("onPushCustomSuccess").get(1));
        assertEquals(2, notifications(main).size());
        assertEquals("An agent replied", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialao_to_ticket_title)).getText().toString());
        // a blank id does not
        push(service, "body", "Thanks", "zendesk_sdk_request_id", " ");
        assertEquals(1, ticketDialogs());
    }

    @Test
    public void locationServiceRunsInTheForegroundAndRefreshesEveryTenSecondsUntilStopped() {
        WXEntryActivity main = Phone.startMain();
        ServiceController<LocationService> controller = Robolectric.buildService(LocationService.class).create();
        // Creating the service starts the foreground with id 1 on channel "2", which has low
        // importance.
        Notification foreground = shadowOf(controller.get()).getLastForegroundNotification();
        assertEquals(1, shadowOf(controller.get()).getLastForegroundNotificationId());
        assertEquals("2", foreground.getChannelId());
        assertEquals(NotificationManager.IMPORTANCE_LOW, ((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel("2").getImportance());

        LocationManager manager = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        // Only the last known location changes. Nothing is copied before the 10-second tick: at 9
        // s the start latitude remains, and at 10 s the new one arrives.
        moveTo(manager, 52.3710);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(Phone.LATITUDE, main.mapController.currentLocation.latitude, 1e-6);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(52.3710, main.mapController.currentLocation.latitude, 1e-6);

        // Destroying stops the foreground and the refresh, so 30 more seconds leave the latitude
        // at 52.3710.
        controller.destroy();
        assertTrue(shadowOf(controller.get()).isForegroundStopped());
        moveTo(manager, 52.3720);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(52.3710, main.mapController.currentLocation.latitude, 1e-6);
    }

    /**
     * The longitude stays at Phone.LONGITUDE, so only latitude changes are asserted.
     */
    private static void moveTo(LocationManager manager, double latitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(Phone.LONGITUDE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }
}
