/*
 * Turns incoming Firebase Cloud Messaging messages into local notifications. Each message's sender
 * and any data payload are logged. When the message carries a notification payload, its body is
 * shown in a system notification. Tapping that notification opens MainActivity with the body
 * attached as an extra.
 */
package br.com.fennovik.consumer.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.support.v4.app.NotificationCompat
import android.util.Log

import br.com.fennovik.consumer.R
import br.com.fennovik.consumer.ui.main.MainActivity

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseMessagingService : FirebaseMessagingService() {

    private var TAG = "MyFirebaseMessagingService"

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d(TAG, "FROM : " + remoteMessage.from)

        if (remoteMessage.data.isNotEmpty()) {
            Log.d(TAG, "Message data : " + remoteMessage.data)
        }

        // Data-only messages are only logged and never produce a notification.
        if (remoteMessage.notification != null) {
            Log.d(TAG, "Message body : " + remoteMessage.notification!!.body)
            sendNotification(remoteMessage.notification!!.body)
        }
    }

    private fun sendNotification(body: String?) {

        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        // The body may be null when the payload has no text, so MainActivity can receive a null
        // "Notification" extra.
        intent.putExtra("Notification", body)
        // FLAG_ONE_SHOT lets this pending intent be sent only once.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT)

        val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // The channel id "Notification" must match the channel created below, or Android 8+ will
        // not show the notification.
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(this, "Notification")
            .setSmallIcon(R.drawable.logo)
            .setContentTitle("Push Notification FCM")
            .setContentText(body)
            .setAutoCancel(true)
            .setSound(sound)
            .setContentIntent(pendingIntent)

        val notificationManager: NotificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // From Android 8 a notification is only shown on a channel the app has created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(NotificationChannel("Notification",
                    getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT))
        }

        // Every notification uses id 0, so a new message replaces the one already shown instead of
        // adding another.
        notificationManager.notify(0, builder.build())
    }

}
