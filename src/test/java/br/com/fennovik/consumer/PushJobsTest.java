package br.com.fennovik.consumer;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.fennovik.consumer.service.MyFirebaseMessagingService;
import br.com.fennovik.consumer.ui.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages as the messaging service delivers them to the app's service. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    private final NotificationManager notifications = (NotificationManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void aMessageWithANotificationPostsOneThatOpensTheMainScreen() {
        receive("gcm.notification.title", "Oferta", "gcm.notification.body", "Novo cupom perto de você");

        assertEquals(1, shadowOf(notifications).size());
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Novo cupom perto de você", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull("posted on a channel that exists", notifications.getNotificationChannel(posted.getChannelId()));
        Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void aDataOnlyMessagePostsNone() {
        receive("promotion", "101");

        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    private static void receive(String... keysAndValues) {
        Bundle extras = new Bundle();
        extras.putString("from", "123456789");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            extras.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(extras));
    }
}
