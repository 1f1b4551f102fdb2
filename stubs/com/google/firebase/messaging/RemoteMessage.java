/*
 * Stand-in for com.google.firebase.messaging.RemoteMessage (Firebase Cloud Messaging, a push
 * service), which no registry here serves.
 */
package com.google.firebase.messaging;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A push message, read from the extras it arrives with: "from" is the sender, keys starting with
 * "google." or "gcm." are the service's own ("gcm.notification.title" and
 * "gcm.notification.body" make the notification part), every other string extra is data.
 */
public class RemoteMessage {

    private static final String KEY_FROM = "from";
    private static final String KEY_TITLE = "gcm.notification.title";
    private static final String KEY_BODY = "gcm.notification.body";

    private final Bundle extras;
    private Map<String, String> data;
    private Notification notification;

    /** A message made of the given extras (copied), named as described above. */
    public RemoteMessage(@NonNull Bundle extras) {
        this.extras = new Bundle(extras);
    }

    /** The sender, or null when not given. */
    @Nullable
    public String getFrom() {
        return extras.getString(KEY_FROM);
    }

    /** The data payload: every string extra that is not the service's own. */
    @NonNull
    @SuppressWarnings("deprecation")
    public Map<String, String> getData() {
        if (data == null) {
            Map<String, String> payload = new HashMap<>();
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof String && !isReservedKey(key)) {
                    payload.put(key, (String) value);
                }
            }
            data = Collections.unmodifiableMap(payload);
        }
        return data;
    }

    /** The notification part, or null for a data-only message. */
    @Nullable
    public Notification getNotification() {
        if (notification == null && (extras.containsKey(KEY_TITLE) || extras.containsKey(KEY_BODY))) {
            // Only the body is kept, and the library's Notification also offers getTitle.
            notification = new Notification(extras.getString(KEY_BODY));
        }
        return notification;
    }

    private static boolean isReservedKey(String key) {
        return key.startsWith("google.") || key.startsWith("gcm.") || KEY_FROM.equals(key)
                || "message_type".equals(key) || "collapse_key".equals(key);
    }

    /** The notification part of a message. */
    public static class Notification {

        private final String body;

        Notification(@Nullable String body) {
            this.body = body;
        }

        @Nullable
        public String getBody() {
            return body;
        }
    }
}
