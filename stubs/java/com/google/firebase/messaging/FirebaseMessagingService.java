// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (not served): a plain Service given a device token when first created and the messages a host delivers, on background threads.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.UUID;

/**
 * Nothing is received from a server. The first service created in a process makes the device
 * token and hands it to onNewToken; a host hands a RemoteMessage to deliver(). Both run on a
 * thread of their own, as FCM calls every method off the main thread. Does not bind.
 *
 * Readable by tests: getToken() (null until a service was created); reset() forgets it.
 */
public class FirebaseMessagingService extends Service {

    private static String token;

    @Override
    public void onCreate() {
        super.onCreate();
        if (token == null) {
            // A random 32-hex-digit token made locally, while SDK tokens are issued by the FCM
            // server.
            final String made = token = UUID.randomUUID().toString().replace("-", "");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    onNewToken(made);
                }
            }).start();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String newToken) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    /**
     * Calls onMessageReceived on a new thread and returns that thread.
     */
    public Thread deliver(final RemoteMessage message) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                onMessageReceived(message);
            }
        });
        thread.start();
        return thread;
    }

    /**
     * The SDK gets the token through FirebaseMessaging.getInstance().getToken(), which returns a
     * Task.
     */
    public static String getToken() {
        return token;
    }

    public static void reset() {
        token = null;
    }
}
