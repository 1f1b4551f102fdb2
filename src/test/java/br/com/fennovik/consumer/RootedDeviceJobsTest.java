/*
 * Checks how the app responds to a device it treats as rooted. With test-keys build tags,
 * launching the app must show a dialog whose neutral button asks to uninstall the app's own
 * package. A second, separate screen must also show a new dialog when it resumes. With default
 * build tags, no dialog appears.
 */
package br.com.fennovik.consumer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

import br.com.fennovik.consumer.ui.authentication.register.RegisterActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The block of rooted devices: the uninstall dialog on every resumed screen. */
@RunWith(RobolectricTestRunner.class)
public class RootedDeviceJobsTest {

    @Test
    public void onARootedDeviceEveryResumedScreenAsksToUninstall() throws Exception {
        // Build tags of test-keys are what make the app treat this device as rooted.
        ShadowBuild.setTags("test-keys");
        SignedInDevice.grantLoginPermissions();

        Activity start = Launcher.launch();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(first.isShowing());
        // The neutral button must start ACTION_DELETE for this package's URI.
        first.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        Launcher.idle(java.time.Duration.ofMillis(100));
        Intent uninstall = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:" + start.getPackageName(), uninstall.getDataString());

        Robolectric.buildActivity(RegisterActivity.class).setup();
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        // A different screen must show its own dialog, not leave the first one as the latest.
        assertNotSame(first, second);
        assertTrue(second.isShowing());
    }

    @Test
    public void onANormalDeviceNoDialogShows() throws Exception {
        // Robolectric resets shadow state between tests, so the test-keys tags set above do not
        // carry over here.
        Launcher.launch();
        Robolectric.buildActivity(RegisterActivity.class).setup();

        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
