/*
 * Stand-in for android.arch.lifecycle.Observer (lifecycle "livedata-core" artifact), which no
 * registry here serves.
 */
package android.arch.lifecycle;

import android.support.annotation.Nullable;

/**
 * Receives the values of a {@link LiveData}.
 *
 * @param <T> the type of the value
 */
public interface Observer<T> {

    /** Called on the main thread with the new value. */
    void onChanged(@Nullable T t);
}
