/*
 * Stand-in for io.fabric.sdk.android.Kit (Fabric SDK, a crash reporting service), which no
 * registry here serves.
 */
package io.fabric.sdk.android;

import android.content.Context;

/** A component that {@link Fabric#with} starts with the application. */
public abstract class Kit {

    /** Starts this kit; called once, from {@link Fabric#with}. */
    protected abstract void onStart(Context context);
}
