/*
 * Stand-in for com.crashlytics.android.core.CrashlyticsCore (Crashlytics, a crash reporting
 * service), which no registry here serves. Crashes are written to the log instead of being sent.
 */
package com.crashlytics.android.core;

import android.content.Context;
import android.util.Log;

import io.fabric.sdk.android.Kit;

/**
 * The crash recording kit. Unless disabled, it catches uncaught exceptions of every thread, logs
 * them and hands them on to the handler that was in place before (on Android, the one that
 * ends the process).
 */
public class CrashlyticsCore extends Kit {

    private static final String TAG = "CrashlyticsCore";
    private static boolean handlerInstalled;

    private final boolean disabled;

    CrashlyticsCore(boolean disabled) {
        this.disabled = disabled;
    }

    @Override
    protected void onStart(Context context) {
        if (disabled) {
            Log.d(TAG, "Crash reporting disabled");
            return;
        }
        synchronized (CrashlyticsCore.class) {
            if (handlerInstalled) {
                return;
            }
            handlerInstalled = true;
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable throwable) {
                    Log.e(TAG, "Crash on thread " + thread.getName(), throwable);
                    if (previous != null) {
                        previous.uncaughtException(thread, throwable);
                    } else {
                        // What the JVM prints when no handler is set.
                        System.err.print("Exception in thread \"" + thread.getName() + "\" ");
                        throwable.printStackTrace();
                    }
                }
            });
        }
    }

    /** Builds a {@link CrashlyticsCore}. */
    public static class Builder {

        private boolean disabled;

        /** Whether crash recording is switched off; off by default. */
        public Builder disabled(boolean isDisabled) {
            this.disabled = isDisabled;
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore(disabled);
        }
    }
}
