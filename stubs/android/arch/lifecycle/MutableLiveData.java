/*
 * Stand-in for android.arch.lifecycle.MutableLiveData (lifecycle "livedata-core" artifact), which
 * no registry here serves.
 */
package android.arch.lifecycle;

/**
 * {@link LiveData} whose value anyone may set.
 *
 * @param <T> the type of the value
 */
public class MutableLiveData<T> extends LiveData<T> {

    /** Sets the value and sends it to the active observers; main thread only. */
    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
