// Stand-in for Firebase Cloud Messaging's service (firebase-messaging; the real one receives from
// Google's servers). As in the real SDK, a push reaches it as an Intent with the action
// com.google.firebase.MESSAGING_EVENT and the message data as extras, e.g. a test's
// Robolectric.buildService(FcmService.class, intent).create().startCommand(0, 1).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
            // Runs on the main thread here, whereas the real service delivers messages on a
            // background thread.
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage message) {
    }
}
