/*
 * Stand-in for io.fabric.sdk.android.Fabric (Fabric SDK, a crash reporting service), which no
 * registry here serves. Nothing is sent anywhere: the kits only work on the device.
 */
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** Starts the given kits once per process. */
public class Fabric {

    private static final String TAG = "Fabric";
    private static volatile Fabric singleton;

    private Fabric() {
    }

    /**
     * Starts kits (and the kits of any {@link KitGroup} among them) with the application context.
     * Only the first call in a process starts anything; later calls return the same instance.
     */
    public static Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            synchronized (Fabric.class) {
                if (singleton == null) {
                    Context appContext = context.getApplicationContext() != null
                            ? context.getApplicationContext() : context;
                    List<Kit> started = new ArrayList<>();
                    for (Kit kit : kits) {
                        start(appContext, kit, started);
                    }
                    singleton = new Fabric();
                }
            }
        }
        return singleton;
    }

    private static void start(Context context, Kit kit, List<Kit> started) {
        if (started.contains(kit)) {
            return;
        }
        Log.d(TAG, "Initializing " + kit.getClass().getName());
        // Runs on the calling thread, whereas the SDK does each kit's main work in the background.
        kit.onStart(context);
        started.add(kit);
        if (kit instanceof KitGroup) {
            for (Kit member : ((KitGroup) kit).getKits()) {
                start(context, member, started);
            }
        }
    }
}
