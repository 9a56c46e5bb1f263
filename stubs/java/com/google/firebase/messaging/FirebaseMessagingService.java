// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (not served): a plain Service a host delivers messages to.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Nothing is received from a server: a test or host makes a RemoteMessage and calls
 * onMessageReceived on the service (e.g. one built with Robolectric.setupService). Does not bind.
 */
public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }
}
