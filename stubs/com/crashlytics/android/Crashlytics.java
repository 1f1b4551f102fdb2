/*
 * Stand-in for com.crashlytics.android.Crashlytics (Crashlytics, a crash reporting service),
 * which no registry here serves. Nothing is sent anywhere.
 */
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.core.CrashlyticsCore;

import java.util.Collection;
import java.util.Collections;

import io.fabric.sdk.android.Kit;
import io.fabric.sdk.android.KitGroup;

/** The Crashlytics kit group; {@link io.fabric.sdk.android.Fabric#with} starts its core kit. */
public class Crashlytics extends Kit implements KitGroup {

    private static final String TAG = "Crashlytics";

    private final CrashlyticsCore core;

    Crashlytics(CrashlyticsCore core) {
        this.core = core;
    }

    @Override
    protected void onStart(Context context) {
        Log.d(TAG, "Starting for " + context.getPackageName());
    }

    @Override
    public Collection<? extends Kit> getKits() {
        // Lists only the core kit, unlike the real Crashlytics, whose group also holds its Answers
        // and Beta kits.
        return Collections.singletonList(core);
    }

    /** Builds a {@link Crashlytics} kit. */
    public static class Builder {

        private CrashlyticsCore core;

        /** The core kit to use; without one, an enabled core is made. */
        public Builder core(CrashlyticsCore core) {
            if (core == null) {
                throw new NullPointerException("CrashlyticsCore Kit must not be null.");
            }
            this.core = core;
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics(core != null ? core : new CrashlyticsCore.Builder().build());
        }
    }
}
