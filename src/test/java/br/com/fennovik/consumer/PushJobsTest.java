/*
 * Delivers push messages by starting the service that the manifest registers for the Firebase
 * messaging action, with the message fields as intent extras. A message carrying notification
 * title and body keys must post exactly one notification. That notification must be on an existing
 * channel, and its content intent must open MainActivity. A message with only data keys must post
 * nothing.
 */
package br.com.fennovik.consumer;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.fennovik.consumer.ui.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages as the messaging service delivers them to the app's service. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    /**
     * JUnit creates a new instance for each test, so this field is looked up again for every test.
     */
    private final NotificationManager notifications = (NotificationManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void aMessageWithANotificationPostsOneThatOpensTheMainScreen() {
        // Keys use the gcm.notification prefix under which the messaging service carries a
        // notification payload.
        receive("gcm.notification.title", "Oferta", "gcm.notification.body", "Novo cupom perto de você");

        assertEquals(1, shadowOf(notifications).size());
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Novo cupom perto de você", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // On Android O and later, a notification is posted on a channel, and this checks that the
        // channel it names was created.
        assertNotNull("posted on a channel that exists", notifications.getNotificationChannel(posted.getChannelId()));
        // getSavedIntent exposes the intent wrapped in the notification's PendingIntent.
        Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void aDataOnlyMessagePostsNone() {
        // Without notification keys, only data reaches the app.
        receive("promotion", "101");

        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    /** Starts the service that the manifest registers for the push action, with the message as extras. */
    @SuppressWarnings("unchecked")
    private static void receive(String... keysAndValues) {
        Context context = RuntimeEnvironment.getApplication();
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(message, 0);
        // Exactly one service in the package must handle the messaging action, which also fixes
        // which class is started below.
        assertEquals(1, services.size());
        message.putExtra("from", "123456789");
        // Arguments are read as key/value pairs; an odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            message.putExtra(keysAndValues[i], keysAndValues[i + 1]);
        }
        try {
            Class<? extends Service> service = (Class<? extends Service>) Class.forName(services.get(0).serviceInfo.name);
            // create followed by startCommand, with flags 0 and start id 1, hands the message to
            // the service.
            Robolectric.buildService(service, message).create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
