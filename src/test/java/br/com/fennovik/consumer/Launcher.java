package br.com.fennovik.consumer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a device's launcher does: the activity named by the manifest's MAIN/LAUNCHER filter, on the
 * Application that Robolectric built from the manifest (App, with its Dagger component).
 */
public final class Launcher {

    private Launcher() {
    }

    public static Activity launch() throws ReflectiveOperationException {
        emptySnackbarQueue();
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest, so changing the launcher activity needs no
        // change here.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        // Three seconds cover splash delays before the screen is handed back.
        idle(Duration.ofSeconds(3));
        return activity;
    }

    /**
     * The support library queues snackbars in a process-wide singleton. Robolectric runs every test in one process
     * and never detaches the windows of a test that ended, so a snackbar it left showing would hold the queue; a
     * device starts the app's process with an empty one.
     */
    private static void emptySnackbarQueue() throws ReflectiveOperationException {
        // This depends on the support library's private field name; if it is renamed, launching
        // fails with NoSuchFieldException.
        Field instance = Class.forName("android.support.design.widget.SnackbarManager")
                .getDeclaredField("sSnackbarManager");
        instance.setAccessible(true);
        // Clearing the static field drops the queue a previous test may have left holding a
        // snackbar.
        instance.set(null, null);
    }

    /** Runs the main looper until the condition holds; the back end answers on OkHttp's threads. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 10 000 ms. The 20 ms sleep gives OkHttp's threads time to post their
        // results.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Posted tasks run before each check, so a result posted by a network thread is seen
            // on the same pass.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            Thread.sleep(20);
        }
    }

    /** Lets the main looper run what is due within the given time (splash delays, posted results). */
    public static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
