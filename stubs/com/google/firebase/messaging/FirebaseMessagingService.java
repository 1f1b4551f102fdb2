/*
 * Stand-in for com.google.firebase.messaging.FirebaseMessagingService (Firebase Cloud Messaging,
 * a push service), which no registry here serves. Messages reach it as they do from the service:
 * an intent with the MESSAGING_EVENT action, which the app's manifest filters for, whose extras make
 * the {@link RemoteMessage}.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;

/**
 * Base of the service that receives push messages. Each intent with the
 * "com.google.firebase.MESSAGING_EVENT" action is turned into a {@link RemoteMessage} and
 * given to {@link #onMessageReceived}, here on the main thread; then the start is finished.
 */
public class FirebaseMessagingService extends Service {

    static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    /** Called for each message received while the app runs; subclasses handle it. */
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        // The base service does nothing with messages: subclasses override this.
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            // Runs on the main thread here; the library calls onMessageReceived on a background
            // thread.
            onMessageReceived(new RemoteMessage(extras != null ? extras : new Bundle()));
        }
        stopSelfResult(startId);
        return START_NOT_STICKY;
    }

    /** Not a bound service. */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
