/*
 * Turns each incoming Firebase data message into a small JSON payload holding the message text and
 * a numeric type, then posts a high-priority notification that opens SplashActivity with that
 * payload under the "custom" extra. showNotification runs the steps in order: it wakes the screen,
 * builds the payload, passes it to the ScanHolder push callback if one is set, and then builds the
 * notification. buildPayloadJson also fills the shared messageBody field, and the notification
 * text is read from it, so the payload must be built before the builder is set up. A message that
 * carries a Zendesk request id is also routed to the ticket-page callback.
 */
package com.dorvetec.ohbike.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;

import androidx.core.app.NotificationCompat;

import com.dorvetec.ohbike.activity.SplashActivity;
import com.dorvetec.ohbike.model.support.ZendeskHelper;
import com.dorvetec.ohbike.push.ScanHolder;
import com.dorvetec.ohbike.support.AppUtils;
import com.dorvetec.ohbike.support.TrackingHelper;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zendesk.sdk.R;

import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class FirebaseMessageService extends FirebaseMessagingService {

    /**
     * Text of the message being handled; buildPayloadJson resets and fills it, and
     * showNotification reads it right after, so it only holds meaning within one message.
     */
    private String messageBody = "";

    /**
     * The device token, handed over when it is first made and whenever it changes, is registered
     * with Zendesk so its replies come as push messages.
     */
    @Override
    public void onNewToken(String token) {
        ZendeskHelper.registerPush(token);
    }

    /**
     * Messages with an empty data map, such as notification-only messages, are dropped here, and
     * no notification is posted for them.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        if (remoteMessage.getData().size() > 0) {

            TrackingHelper.logIfDebug("efrgt", remoteMessage.getData() + "");
            showNotification(remoteMessage);
        }
    }

    private void showNotification(RemoteMessage remoteMessage) {

        wakeScreen();

        // Must run before the builder lines below, because it sets messageBody, which they use as
        // the notification text.
        String jsonStr = buildPayloadJson(remoteMessage);

        // Hand the payload to the registered push callback, if any.
        if (ScanHolder.pushCallback != null) {
            ScanHolder.pushCallback.onPushCustomSuccess(jsonStr);
        }

        String channel = null;
        String channelName = null;
        NotificationManager notificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);

        // Android 8 and later require a channel for every notification; the app name is used as
        // both channel id and visible channel name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel = getResources().getString(R.string.app_name);
            channelName = getResources().getString(R.string.app_name);

            NotificationChannel notificationChannel = new NotificationChannel(channel, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
            builder.setChannelId(channel);
        }

        builder.setAutoCancel(true);
        builder.setContentTitle(getString(R.string.app_name));
        builder.setContentText(messageBody);
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody));
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setGroupSummary(false);
            builder.setGroup("group");
        }

        Notification notification = builder.build();
        notification.icon = com.dorvetec.scoot.R.drawable.ic_launcher;
        // OR-ing keeps any defaults already set and adds the system vibration and sound.
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        notification.defaults |= Notification.DEFAULT_SOUND;

        Intent notifyIntent = new Intent(this, SplashActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("custom", jsonStr);
        notifyIntent.putExtras(bundle);
        notifyIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // A new random request code usually gives each notification its own PendingIntent, so
        // FLAG_UPDATE_CURRENT only replaces an earlier notification's "custom" extra if two codes
        // collide.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, randomNotificationId(), notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.contentIntent = pendingIntent;
        // A separate random id means a new message rarely replaces a notification that is still
        // shown.
        notificationManager.notify(randomNotificationId(), notification);
    }

    private int randomNotificationId() {
        return new Random().nextInt();
    }

    private void wakeScreen() {
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // The wake lock is taken only when the screen is off; ACQUIRE_CAUSES_WAKEUP makes the
        // acquire itself turn the screen on.
        if (!powerManager.isScreenOn()) {
            PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                    | PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
            wakeLock.acquire(10000);
            wakeLock.release();
        }
    }

    private String buildPayloadJson(RemoteMessage remoteMessage) {
        JSONObject payload = new JSONObject();
        String type = "0";
        // each message starts with no text of its own
        messageBody = "";

        try {
            Map<String, String> data = remoteMessage.getData();
            if (data.size() > 0) {
                if (data.containsKey("type")) {
                    type = data.get("type");
                    // A type that is not numeric falls back to "0": "abc" becomes "0" and "3"
                    // stays "3"; a missing key also leaves "0".
                    if (type.isEmpty() || !AppUtils.isNumeric(type)) {
                        type = "0";
                    }
                }

                if (data.containsKey("body")) {
                    messageBody = data.get("body");
                }

                if (data.containsKey("zendesk_sdk_request_id")) {
                    String requestId = data.get("zendesk_sdk_request_id");

                    // A blank id or a single space is treated as no Zendesk ticket.
                    if (!requestId.isEmpty() && !requestId.equals(" ")) {
                        if (ScanHolder.pushCallback != null) {
                            ScanHolder.pushCallback.onPushToTicketPage(requestId, new String[]{messageBody});
                        }
                    }
                }
            }

            payload.put("msg", messageBody);
            payload.put("type", type);

        } catch (Exception e) {
            e.printStackTrace();
        }

        TrackingHelper.logIfDebug("efrgt", payload.toString() + "==getExtreJsonString");
        return payload.toString();
    }

}
