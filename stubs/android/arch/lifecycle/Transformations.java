/*
 * Stand-in for android.arch.lifecycle.Transformations (lifecycle "livedata" artifact), which no
 * registry here serves.
 */
package android.arch.lifecycle;

import android.arch.core.util.Function;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;

/** Derives one {@link LiveData} from another. */
public class Transformations {

    private Transformations() {
    }

    /**
     * A LiveData holding func applied to each value of source. Like the original, it watches
     * source only while it has active observers of its own, so source stays idle (and, for a
     * network LiveData, unrequested) until the result is observed; a source value is mapped once,
     * not again when observers come back.
     */
    @MainThread
    public static <X, Y> LiveData<Y> map(@NonNull final LiveData<X> source,
                                         @NonNull final Function<X, Y> func) {
        return new MappedLiveData<>(source, func);
    }

    private static final class MappedLiveData<X, Y> extends MutableLiveData<Y> {
        private final LiveData<X> source;
        private final Observer<X> sourceObserver;
        private int seenSourceVersion = START_VERSION;

        MappedLiveData(final LiveData<X> source, final Function<X, Y> func) {
            this.source = source;
            this.sourceObserver = new Observer<X>() {
                @Override
                public void onChanged(X value) {
                    if (seenSourceVersion == source.getVersion()) {
                        return;
                    }
                    seenSourceVersion = source.getVersion();
                    setValue(func.apply(value));
                }
            };
        }

        @Override
        protected void onActive() {
            source.observeForever(sourceObserver);
        }

        @Override
        protected void onInactive() {
            source.removeObserver(sourceObserver);
        }
    }
}
