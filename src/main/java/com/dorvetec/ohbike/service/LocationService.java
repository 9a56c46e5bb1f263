/*
 * Runs as a foreground service with a low-importance notification, and while it exists it keeps a
 * timed loop on a Handler. onCreate starts the loop at once and then promotes the service;
 * onDestroy removes the pending callback and drops the notification. Each tick schedules the next
 * one before it checks BikeMapController.instance, so the loop keeps running even while no
 * controller exists.
 */
package com.dorvetec.ohbike.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.dorvetec.ohbike.activity.SplashActivity;
import com.dorvetec.ohbike.map.BikeMapController;
import com.zendesk.sdk.R;

/**
 * This foreground service calls BikeMapController.refreshLocation every 10 seconds for as long as it is
 * alive.
 */
public class LocationService extends Service {

    /**
     * Built with no looper argument during construction, so it uses the main thread's looper and
     * refreshLocation runs on the main thread.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Reposting first keeps the chain going on ticks where the instance is null and
            // nothing is refreshed.
            handler.postDelayed(this, 10000);
            if (BikeMapController.instance != null) {
                BikeMapController.instance.refreshLocation();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();

        // A delay of 0 makes the first refresh happen as soon as the main looper is free, not
        // after the first interval.
        handler.postDelayed(runnable, 0);

        startForegroundNotification();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, the runnable would keep reposting itself after the service is destroyed.
        handler.removeCallbacks(runnable);
        stopForeground(true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void startForegroundNotification() {
        String channel = null;
        NotificationManager notificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Fixed channel id "2"; low importance shows the notification without sound.
            channel = "2";
            NotificationChannel chan2 = new NotificationChannel(channel,
                    "LocationService", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(chan2);
            builder.setChannelId(channel);
        }

        builder.setAutoCancel(true);
        builder.setContentTitle(getApplicationContext().getString(R.string.app_name));
        builder.setContentText(getApplicationContext().getString(R.string.app_name));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setGroupSummary(false);
            builder.setGroup("group");
        }

        Notification notification = builder.build();
        notification.icon = com.dorvetec.scoot.R.drawable.ic_launcher;

        Intent notifyIntent = new Intent(this, SplashActivity.class);
        notifyIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // A fixed request code of 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent each time
        // the service starts.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.contentIntent = pendingIntent;

        // Id 1 is used because startForeground rejects an id of 0.
        startForeground(1, notification);
    }
}
